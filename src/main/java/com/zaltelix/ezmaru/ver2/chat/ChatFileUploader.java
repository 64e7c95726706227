package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.CustomMultipartEntity;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

/**
 * Uploads one file as a multipart POST to the node file server. When that succeeds, it sends the chat
 * packet over the socket and broadcasts completion. Set authCode, filePath, mContext and
 * mChatObject before execute().
 */
public class ChatFileUploader extends AsyncTask {

	@Override
	protected Object doInBackground(Object... params) {
		String url = EZMaruApplication.getInstance().getNodeFileServerAddr() + "/file/fileupload";
		String objectId = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");
		// A stored OBJECTID2 switches to the v2 path, which carries the id in the URL. The same id
		// replaces authCode as "auth".
		if (!objectId.equals("")) {
			url = EZMaruApplication.getInstance().getNodeFileServerAddr() + "/file/v2/" + objectId + "/fileupload";
		}
		Map<String, Object> param = new HashMap<String, Object>();
		if (!objectId.equals("")) {
			param.put("auth", objectId);
		} else {
			param.put("auth", authCode);
		}
		param.put("clientType", "android");
		// Always one file per request.
		param.put("count", 1);
		param.put("code", mChatObject.CODE);
		param.put("uuid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
		param.put("type", "chat");
		param.put("scode", mChatObject.SCODE);

		HttpClient httpclient = new DefaultHttpClient();
		try {
			BasicHttpContext httpContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);

			CustomMultipartEntity multipartContent = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
				@Override
				public void transferred(long num) {
					// The byte count is cast to int, so past Integer.MAX_VALUE it wraps negative.
					publishProgress((int) num);
				}
			});

			for (String key : param.keySet()) {
				// Every value goes through toString(), so a null value such as an unset authCode
				// throws here. The catch below logs it and reports failure.
				multipartContent.addPart(key, new StringBody(param.get(key).toString()));
            }
			multipartContent.addPart("file", new FileBody( new File(filePath)) );

			totalSize = multipartContent.getContentLength();

			httpPost.setEntity(multipartContent);

			HttpResponse response = httpclient.execute(httpPost, httpContext);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				entity.consumeContent();
			}
			if (status < 200 || status >= 300) {
				return null;
			}
		}
		catch (Exception e) {
			NSBLog.Exception(e);
			return null;
		}
		finally {
			httpclient.getConnectionManager().shutdown();
		}
		// Returns 0 on success and null on failure. The response body is not read.
		return Long.valueOf(0);
	}

	/**
	 * Runs on the UI thread after every attempt; the chat packet is sent only when the upload
	 * succeeded. sendBroadcastSync delivers to receivers before it returns.
	 */
	@Override protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		if (result == null) {
			return;
		}
		try {
			EZMaruApplication.getInstance().sendSocketMessage(Chat.makeSendChatPacket(mChatObject));
			Intent intent = new Intent("ACTION_BROADCAST_CHAT_FILEUPLOAD_COMPLETE");
			intent.putExtra("ACTION_BROADCAST_CHAT_FILEUPLOAD_COMPLETE", filePath);
			LocalBroadcastManager.getInstance(mContext.getApplicationContext()).sendBroadcastSync(intent);
		} catch (Exception e) {
			NSBLog.Exception(e);
		}
	}

	public String authCode;
	public String filePath;
	public Context mContext;
	public com.zaltelix.ezmaru.ver2.beans.Chat mChatObject;
	private long totalSize;
}
