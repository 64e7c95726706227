/*
 * Decrypts each JSON response with AuthUtil.resDataDec and routes it by its RESULT field. SUCCESS
 * and NEWCONNECT go to the subclass's onDataReceiveSuccess, and USER_OUT or SESSION_OUT log the
 * app out. NOT_DATA and WITHDRAW_TIMEOUT only show a toast, and any other value goes to
 * onServerErrorDetected. When the request fails with a string body, status 302 or 500 broadcasts a
 * session disconnect, and every other failure hands the HTTP status, as a string, to
 * onServerErrorDetected. Subclasses supply only the two abstract callbacks.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.AuthUtil;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 수신된 데이터를 분별하여 에러 처리 및 성공시 처리를 총괄합니다.
 * 
 */
public abstract class NSBAsyncHttpResponseHandler extends JsonHttpResponseHandler {
	
	private NSBSessionManager sessionManager;
	private NSBTaskManager taskManager;
	public Object params;
	
	private JsonHttpResponseHandler loginHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
		}
		
		@Override
		public void onFailure(int statusCode,
				Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			RxToast.toastResId(EZMaruApplication.getInstance().getApplicationContext()).call(R.string.string_error);
		}
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		
		// Every later check reads this decrypted object, never the raw response.
		JSONObject getCertresult = AuthUtil.resDataDec(response);
		NSBLog.Http(getCertresult.toString());
		
		// Any exception here, such as a missing RESULT key making getString throw, is only logged,
		// so neither abstract callback runs for that response.
		try {
			if (getCertresult.getString("RESULT").equals("SUCCESS")) {
				this.onDataReceiveSuccess(getCertresult);
			} else if(getCertresult.getString("RESULT").equals("USER_OUT") || getCertresult.getString("RESULT").equals("SESSION_OUT")) {
				// 세션 만료
				EZMaruApplication app = EZMaruApplication.getInstance();
				// Session expiry is handled here in full; the subclass gets neither callback.
				app.logout();
			} else if (getCertresult.getString("RESULT").equals("NOT_DATA")) {
				// 삭제된 데이터
				RxToast.toast(EZMaruApplication.getInstance().getApplicationContext()).call("이미 삭제된 데이터입니다");
			} else if (getCertresult.getString("RESULT").equals("NEWCONNECT")) {
				// NEWCONNECT reaches the same success callback as SUCCESS, so subclasses must read
				// RESULT themselves if they need to tell the two apart.
				this.onDataReceiveSuccess(getCertresult);
			} else if (getCertresult.getString("RESULT").equals("WITHDRAW_TIMEOUT")) {
				// Defaults to an empty string so the format call still fills its placeholder when
				// the server sends no TIMEOUT.
				String timeout = "";
				if (getCertresult.has("TIMEOUT")) {
					timeout = getCertresult.getString("TIMEOUT");
				}
				Context ctx = EZMaruApplication.getInstance().getApplicationContext();
				RxToast.toast(ctx).call(String.format(ctx.getResources().getString(R.string.withdraw_timeout_str), timeout));
			} else {
				// The unrecognised RESULT text itself is passed in the statusCode slot.
				this.onServerErrorDetected(getCertresult.getString("RESULT"));
			}
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	};
	
	/**
	 * Empty override, so upload and download progress events are ignored.
	 */
	@Override
	public void onProgress(int bytesWritten, int totalSize) {
	}

	private UserInfo getUserInfo() {
		PreferenceUtil.getPrefString(EZMaruApplication.getInstance().getApplicationContext(), "save_pwd_enc", "");
		UserInfo ui = new UserInfo();
		ui.NUR_USERID = this.sessionManager.getUserId();
		ui.NUR_PWD = PreferenceUtil.getPrefString(EZMaruApplication.getInstance().getApplicationContext(), "save_pwd_enc", "");
		ui.NUR_DEVICE_TYPE = "A";
		ui.NUR_DEVICE_NAME = android.os.Build.MODEL;

		ui.NUR_DEVICE_ID = DeviceHelper.getDeviceId(EZMaruApplication.getInstance().getApplicationContext());
		
		return ui;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		
		// Both codes are treated as a lost session. sendBroadcastSync runs the registered local
		// receivers before this method returns.
		if (statusCode == 302 || statusCode == 500) {
			Intent intent = new Intent("ACTION_BROADCAST_SESSION_DISCONNECTED");
			LocalBroadcastManager lm = LocalBroadcastManager.getInstance(EZMaruApplication.getInstance().getApplicationContext());
			lm.sendBroadcastSync(intent);
		} else {
			// For example, a 404 reaches the subclass as the string "404".
			onServerErrorDetected(String.valueOf(statusCode));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		// Failures that carry a JSON body always go to the subclass, even for 302 or 500.
		onServerErrorDetected(String.valueOf(statusCode));
		
	}

	
	
	/**
	 * 서버 에러 발생시 호출됩니다.
	 * statusCode는 응답의 RESULT 값 또는 HTTP 상태 코드입니다.
	 * @param statusCode
	 */
	public abstract void onServerErrorDetected(String statusCode);
	/**
	 * 데이터를 수신하고 성공적으로 컨버팅됬을때 호출됩니다. 
	 * getCertresult의 RESULT값이 SUCCESS 또는 NEWCONNECT일 경우입니다.
	 * @param getCertresult
	 */
	public abstract void onDataReceiveSuccess(JSONObject getCertresult);
	
}
