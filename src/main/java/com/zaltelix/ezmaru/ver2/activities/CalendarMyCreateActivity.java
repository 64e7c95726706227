/*
 * Hosts the web page for writing or editing a personal calendar entry and pairs it with native
 * pickers for choosing who it is shared with. onCreate reads the itemCode, pageMode and returnPage
 * extras, picks the title from pageMode, resets the cookies and loads the write page. The page's
 * "init" request is answered with initPage, carrying the encoded user id, pageMode and itemCode.
 * "select-user" and "select-group" open pickers, and onActivityResult returns their results to
 * callbackSelectUser as escaped JSON marked 'U' or 'G'. The toolbar save item calls the page's
 * saveCalendar, and when the page reports "edit", "delete" or "insert" the screen finishes with
 * RESULT_OK.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarMyCreateBinding;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 일정 관리 Activity
 */
public class CalendarMyCreateActivity extends NSBBasicActivity {

	//region ClassVariable
	private ActivityCalendarMyCreateBinding binding;
	/**
	 * These two codes tell the user picker (1) apart from the group picker (2) in
	 * onActivityResult.
	 */
	public static int ACTIVITY_CAL_CREATE = 1;
	public static int ACTIVITY_CAL_CREATE_GROUP = 2;
	//endregion

	//region FieldVariable
	private String itemCode = "";   // 일정 일련번호
	/**
	 * "edit" selects the edit title. Any other value, including null, selects the write title.
	 */
	private String pageMode = "";   // 페이지 구분값
	private String returnPage = "";
	//endregion

	//region Override
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_my_create);

		// getStringExtra returns null for a missing extra, which replaces the "" default.
		// escapeJsString then turns that null into the text "null" when initPage is built.
		itemCode = getIntent().getStringExtra("itemCode");
		pageMode = getIntent().getStringExtra("pageMode");
		returnPage = getIntent().getStringExtra("returnPage");

		setSupportActionBar(binding.toolbar.toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The literal is on the left of equals, so a null pageMode safely takes the write branch.
		if("edit".equals(pageMode)) {   // 수정
			getSupportActionBar().setTitle(getResources().getString(R.string.schedule_title_mycal_edit_str));
		} else {    // 등록
			getSupportActionBar().setTitle(getResources().getString(R.string.schedule_title_mycal_write_str));
		}

		String sCurVersion = PreferenceUtil.getPrefString(mContext, "VERSION_CALENDAR", "1.0");

		final String url = getResources().getString(R.string.origin_url) + "/resources/pc/js_module/calendar/mobile/calendar/src/mycalendar_write.html?ver=" + sCurVersion;

		final WebSettings sset = binding.webview.getSettings(); // Get Webview Setting

		sset.setJavaScriptEnabled(true);
		sset.setBuiltInZoomControls(true);
		sset.setCacheMode(WebSettings.LOAD_DEFAULT);
		sset.setSupportZoom(true);
		sset.setDisplayZoomControls(false);
		sset.setAllowContentAccess(true);
		sset.setAllowUniversalAccessFromFileURLs(true);
		sset.setAllowFileAccessFromFileURLs(true);
		sset.setSupportMultipleWindows(true);
		sset.setJavaScriptCanOpenWindowsAutomatically(true);
		binding.webview.setWebViewClient(new WebViewClientClass());
		binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
		binding.webview.setWebChromeClient(new WebChromeClientClass());

		// 쿠키 셋팅
		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		cm.setAcceptThirdPartyCookies(binding.webview, true);
		// 기존에 설정된 쿠키 삭제
		cm.removeAllCookies(new ValueCallback<Boolean>() {
			@Override
			public void onReceiveValue(Boolean removed) {
				CommonUtil.copySessionCookies(mContext, cm);

				binding.webview.post(new Runnable() {
					@Override
					public void run() {
						binding.webview.loadUrl(url);
					}
				});
			}
		});
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared first, so each prepare pass adds exactly one save item instead of
		// piling up copies.
		menu.clear();

		menu.add(R.string.string_menu).setOnMenuItemClickListener(item -> {
			binding.webview.post(new Runnable() {
				@Override
				public void run() {
					// Saving is left to the page script, which later reports its outcome through
					// requestData as "edit", "delete" or "insert".
					binding.webview.loadUrl("javascript:mycalendar_write.controller.saveCalendar();");
				}
			});
			// Returning false leaves the click unconsumed, so the normal menu item handling still
			// runs afterwards.
			return false;
		}).setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The user picker returns a list of UserInfo under "selectUserList". Each entry is reduced
		// to a JSON object with NUR_UUID and NUR_NIC.
		if(requestCode == ACTIVITY_CAL_CREATE) {    // 공유대상 설정
			if (resultCode == RESULT_OK) {
				JSONObject jsonSubObj;

				JSONArray JSONSelectUserList = new JSONArray();

				@SuppressWarnings("unchecked")
				ArrayList<UserInfo> selectUserList = (ArrayList<UserInfo>)data.getExtras().getSerializable("selectUserList");

				// With zero selected users the loop never runs, so selectUser stays "" and the
				// page receives an empty string rather than "[]".
				int count = selectUserList.size();

				String selectUser = "";
				for (int i=0; i<count; i++) {
					jsonSubObj = new JSONObject();
					try {
						jsonSubObj.put("NUR_UUID", selectUserList.get(i).NUR_UUID);
						jsonSubObj.put("NUR_NIC", selectUserList.get(i).NUR_NIC);
						JSONSelectUserList.put(jsonSubObj);
						// The whole array is serialised again after each element, so selectUser
						// ends up holding all of them. If a put fails, the string from the
						// previous element is kept.
						selectUser = JSONSelectUserList.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// escaped for use inside a single-quoted JavaScript string
				final String strSelectUser = escapeJsString(selectUser);

				binding.webview.post(new Runnable() {
					@Override
					public void run() {
						// 'U' tells the page that the list holds users.
						binding.webview.loadUrl("javascript:mycalendar_write.controller.callbackSelectUser('"+strSelectUser+"', 'U');");
					}
				});
			}
		} else if(requestCode == ACTIVITY_CAL_CREATE_GROUP) {    // 공유대상 설정
			if (resultCode == RESULT_OK) {
				JSONObject jsonSubObj;

				JSONArray JSONSelectUserList = new JSONArray();

				@SuppressWarnings("unchecked")
				ArrayList<UserInfo> selectGroupList = (ArrayList<UserInfo>)data.getExtras().getSerializable("selectUserList");

				// 그룹 정보 처리
				int count = selectGroupList.size();

				String selectUser = "";

				for (int i=0; i<count; i++) {
					jsonSubObj = new JSONObject();
					try {
						jsonSubObj.put("NGP_CODE", selectGroupList.get(i).NGP_CODE);
						jsonSubObj.put("NGP_NAME", selectGroupList.get(i).NGP_NAME);
						JSONSelectUserList.put(jsonSubObj);
						selectUser = JSONSelectUserList.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// escaped for use inside a single-quoted JavaScript string
				final String strSelectUser = escapeJsString(selectUser);

				binding.webview.post(new Runnable() {
					@Override
					public void run() {
						// 'G' tells the page that the list holds groups, built the same way as the
						// user branch, including "" for an empty selection.
						binding.webview.loadUrl("javascript:mycalendar_write.controller.callbackSelectUser('"+strSelectUser+"', 'G');");
					}
				});
			}
		}
	}
	//endregion

	/**
	 * 작은따옴표 JavaScript 문자열 안에 넣을 값으로 변환
	 */
	private static String escapeJsString(String value) {
		// String.valueOf turns null into "null". Backslashes are escaped first so that the
		// backslashes added by the later replacements are not doubled. For example, it's becomes
		// it\'s. Replacing % with \x25 stops the javascript: URL from reading a % as a
		// percent-escape. Escaping CR, LF, U+2028 and U+2029 keeps a value from ending the string
		// literal.
		return String.valueOf(value)
				.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("%", "\\x25")
				.replace("\r", "\\r")
				.replace("\n", "\\n")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

	//region Inner-Class
	private class WebViewClientClass extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// As on the calendar screen, every link goes to the dialer or an ACTION_VIEW intent,
			// and returning true keeps the WebView on its page.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					NSBLog.Exception(e);
				}
			}

			return true;
		}

	}
	private class WebChromeClientClass extends WebChromeClient {

		// Alert
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
		                         final JsResult result) {
			// The alert cannot be dismissed any other way, so the JsResult is always confirmed
			// through OK.
			new AlertDialog.Builder(mContext)
					.setTitle("")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
								                    int which) {
									result.confirm();
								}
							}).setCancelable(false).create().show();

			return true;
		}

		// Confirm
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
		                           final JsResult result) {
			// Every way out of the dialog, OK, Cancel or cancelling it, settles the JsResult once,
			// so the page script resumes.
			new AlertDialog.Builder(mContext)
					.setTitle("")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
								                    int which) {
									result.confirm();
								}
							})
					.setNegativeButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
								                    int which) {
									result.cancel();
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							result.cancel();
						}
					})
					.setCancelable(true).create().show();

			return true;
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
		                              boolean isUserGesture, Message resultMsg) {
			// The URL of the touched link is opened in an external app, and false is returned
			// either way, so no new WebView window is created.
			String url = view.getHitTestResult().getExtra();
			if (url == null) {
				return false;
			}
			Context mContext = view.getContext();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			mContext.startActivity(i);

			return false;
		}
	}
	/**
	 * 자바스크립트 인터페이스 정의
	 */
	public class WebAppInterface {
		Context context;

		/**
		 * Instantiate the interface and set the context
		 */
		public WebAppInterface(Context c) {
			context = c;
		}

		@JavascriptInterface
		public void requestData(String param) {
			try {
				// An unparsable param or a missing required key throws. The catch below prints the
				// error, and nothing further happens.
				JSONObject jsonObject = new JSONObject(param);
				String mode = "";
				if(jsonObject.has("mode")) {
					mode = jsonObject.getString("mode");
				}

				if("init".equals(mode)) {   // 초기화
					binding.webview.post(new Runnable() {
						@Override
						public void run() {
							// pageMode and itemCode come from the launching intent, so both are
							// escaped before being placed in the single-quoted arguments.
							binding.webview.loadUrl("javascript:mycalendar_write.controller.initPage('"+ NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid()) + "', '"+escapeJsString(pageMode)+"', '"+escapeJsString(itemCode)+"');");
						}
					});
				} else if("select-user".equals(mode)) { // 공유대상[사용자] 설정
					String selectedUserList = jsonObject.getString("selectedUserList");

					ArrayList<UserInfo> al = new ArrayList<>();

					// An empty string means nothing is preselected. Otherwise each array entry
					// becomes a UserInfo that the picker receives as its current selection.
					if(!"".equals(selectedUserList)) {
						JSONArray json_array = new JSONArray(selectedUserList);
						for(int i=0; i < json_array.length(); i++) {
							JSONObject obj = json_array.getJSONObject(i);
							UserInfo info = new UserInfo();
							info.NUR_UUID = obj.getString("NUR_UUID");
							info.NUR_NIC = obj.getString("NUR_NIC");
							al.add(info);
						}
					}

					Intent intent = new Intent(mContext, SelectUserNewActivity.class);
					intent.putExtra("selectMode", "calendar");
					intent.putExtra("selectedUserList", al);
					// The picker's answer comes back through the ACTION_CAL_CREATE branch of
					// onActivityResult.
					startActivityForResult(intent, ACTIVITY_CAL_CREATE);
				} else if("select-group".equals(mode)) { // 공유대상[그룹] 설정
					String selectedGroupList = jsonObject.getString("selectedGroupList");

					ArrayList<UserInfo> al = new ArrayList<>();

					if(!"".equals(selectedGroupList)) {
						JSONArray json_array = new JSONArray(selectedGroupList);
						for(int i=0; i < json_array.length(); i++) {
							JSONObject obj = json_array.getJSONObject(i);
							UserInfo info = new UserInfo();
							info.NGP_CODE = obj.getString("NGP_CODE");
							info.NGP_NAME = obj.getString("NGP_NAME");
							al.add(info);
						}
					}

					// The group selection travels under the "selectedUserList" key, the same one
					// used for users.
					Intent intent = new Intent(mContext, SelectOrgOnlyActivity.class);
					intent.putExtra("selectMode", "calendar");
					intent.putExtra("selectedUserList", al);
					startActivityForResult(intent, ACTIVITY_CAL_CREATE_GROUP);
				} else if("edit".equals(mode) || "delete".equals(mode) || "insert".equals(mode)) { // 저장 후 화면 복귀
					// An empty intent with RESULT_OK tells the caller that the entry was saved or
					// deleted. CalendarMyActivity then refreshes the page in its onResume.
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void closePage() {
			try {
				// Closing from the page finishes without setting a result, so the caller receives
				// the default cancelled result.
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//endregion
}
