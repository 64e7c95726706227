/*
 * Static helpers that send HTTP requests through two shared async clients: client for paths under
 * the R.string.url base and nodeClient for paths under R.string.socketio_url. Each helper wraps
 * its parameters in RequestParams; many also attach a fresh persistent cookie store, set redirect
 * and timeout options, then start the request without waiting and log the path and parameters.
 * Because both clients are static, cookie stores, timeouts and headers set by one call stay in
 * effect for later calls that do not set them again. For example, after postUrlOrigin sets a null
 * cookie store, postInNoSession sends with no cookie store.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.AuthUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.HashMap;

public class NSBHttpClientUtil {

	/**
	 * Default timeout of 10 000 ms, that is 10 seconds.
	 */
	private static int timeout = 10000;

	/**
	 * Replaced on every call that uses it; the library persists cookies, so a new instance on the
	 * same context sees cookies saved earlier.
	 */
	private static PersistentCookieStore cookieStore;
	private static PersistentCookieStore cookieStoreAuth;

	private static PersistentCookieStore cookieStoreNode;

	/**
	 * One client is shared by all base-URL requests, so its settings carry over from one request
	 * to the next.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();
	public static AsyncHttpClient nodeClient = new AsyncHttpClient();

	/*
	톰캣 : get
	 */
	public static void get(Context pContext, String pUrl, HashMap<String, String> pParams, NSBAsyncHttpResponseHandler pHandler) {
		// Parameters are encrypted by AuthUtil before sending, while the log line below prints the
		// plain values.
		HashMap encParams = AuthUtil.paramDataEnc(pParams);
		RequestParams rpParams = new RequestParams(encParams);

		cookieStore = new PersistentCookieStore(pContext);
		client.setCookieStore(cookieStore);
		client.get(getTomcatAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
		NSBLog.Post("[" + pUrl + "] : " + pParams.toString());
	}


	/**
	 * Sends parameters unencrypted; a handler declared as NSBAsyncHttpResponseHandler picks the
	 * encrypting overload above.
	 */
	public static void get(Context pContext, String pUrl, HashMap<String, String> pParams, AsyncHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStore = new PersistentCookieStore(pContext);
		client.setCookieStore(cookieStore);
		client.get(getTomcatAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
		NSBLog.Post("[" + pUrl + "] : " + pParams.toString());
	}

	/*
	톰캣 : post
	 */
	public static RequestHandle post(Context pContext, String pUrl, HashMap<String, String> pParams, NSBAsyncHttpResponseHandler pHandler) {
		HashMap encParams = AuthUtil.paramDataEnc(pParams);
		RequestParams rpParams = new RequestParams(encParams);

		cookieStore = new PersistentCookieStore(pContext);
		client.setCookieStore(cookieStore);
		// With redirects off, a 3xx response reaches the handler instead of being followed.
		client.setEnableRedirects(false);
		client.setTimeout(timeout);
		// The returned handle lets the caller cancel the request.
		RequestHandle handle = client.post(getTomcatAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
		NSBLog.Post("[" + pUrl + "] : " + pParams.toString());
		return handle;
	}

	/*
	톰캣 : post
	 */
	public static void post(Context pContext, String pUrl, HashMap<String, String> pParams, JsonHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStore = new PersistentCookieStore(pContext);
		client.setCookieStore(cookieStore);
		client.setEnableRedirects(false);
		// Login waits 30 000 ms and other paths 10 000 ms; the longer timeout stays on the client
		// for later calls that do not reset it.
		if ("/loginProcess".equals(pUrl)) { // Login 시 30초 까지 기다린다
			client.setTimeout(1000 * 30);
		} else {
			client.setTimeout(timeout);
		}

		client.post(getTomcatAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
		NSBLog.Post("[" + pUrl + "] : " + pParams.toString());
	}

	/**
	 * Uses the base-URL client with the node base URL and its own cookie store variable.
	 */
	public static void postAuth(Context pContext, String pUrl, HashMap<String, String> pParams, JsonHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStoreAuth = new PersistentCookieStore(pContext);
		client.setCookieStore(cookieStoreAuth);
		client.setEnableRedirects(false);
		client.setTimeout(timeout);
		client.post(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
		NSBLog.Post("[" + pUrl + "] : " + pParams.toString());
	}

	public static void postUrlOrigin(Context pContext, String pUrl, HashMap<String, String> pParams, JsonHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		// The URL is used as given, with no cookie store and no base prefix.
		client.setCookieStore(null);
		client.setTimeout(timeout);
		client.post(pUrl, rpParams, pHandler);
		NSBLog.Post("[" + pUrl + "] : " + pParams.toString());
	}

	/**
	 * Sets no cookie store or timeout, so it inherits whatever the last call left on the client.
	 */
	public static void postInNoSession(Context pContext, String pUrl, HashMap<String, String> pParams, NSBAsyncHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);
		client.post(getTomcatAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	/*
	 * NODE SERVER
	 */
	public static void nodePost(Context pContext, String pUrl, HashMap<String, String> pParams, NSBAsyncHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStoreNode = new PersistentCookieStore(pContext);
		nodeClient.setCookieStore(cookieStoreNode);

		nodeClient.post(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}
	/*
	 * NODE SERVER
	 */
	public static void nodePost(Context pContext, String pUrl, HashMap<String, String> pParams, JsonHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStoreNode = new PersistentCookieStore(pContext);
		nodeClient.setCookieStore(cookieStoreNode);

		nodeClient.post(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	public static void nodePostNotSession(Context pContext, String pUrl, HashMap<String, String> pParams, JsonHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		nodeClient.post(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	public static void nodePostDoc(Context pContext, String pUrl, HashMap<String, String> pParams, JsonHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStoreNode = new PersistentCookieStore(pContext);
		nodeClient.setCookieStore(cookieStoreNode);
		// 600 000 ms is 10 minutes; it stays on nodeClient for later node calls that do not set a
		// timeout.
		nodeClient.setTimeout(600000); // 제한시간 10분
		nodeClient.post(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	public static void nodeNormalPost(Context pContext, String pUrl, HashMap<String, String> pParams, NSBAsyncHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);

		cookieStoreNode = new PersistentCookieStore(pContext);
		nodeClient.setCookieStore(cookieStoreNode);
		// 5 000 ms timeout, which also stays on nodeClient afterwards.
		nodeClient.setTimeout(5000);
		nodeClient.post(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	/**
	 * Takes prepared RequestParams, with no encryption and no change to cookies or timeout.
	 */
	public static void post(Context pContext, String pUrl, RequestParams pParams, NSBAsyncHttpResponseHandler pHandler) {
		client.post(getTomcatAbsoluteUrl(pContext, pUrl), pParams, pHandler);
	}

	public static void nodePost(Context pContext, String pUrl, RequestParams pParams, NSBAsyncHttpResponseHandler pHandler) {
		nodeClient.post(getNodeAbsoluteUrl(pContext, pUrl), pParams, pHandler);
	}

	public static void nodeGet(Context pContext, String pUrl, HashMap<String, String> pParams, AsyncHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);
		nodeClient.get(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	/*
	node get
	 */
	public static void nodeGet(Context pContext, String pUrl, HashMap<String, String> pParams, NSBAsyncHttpResponseHandler pHandler) {
		RequestParams rpParams = new RequestParams(pParams);
		nodeClient.get(getNodeAbsoluteUrl(pContext, pUrl), rpParams, pHandler);
	}

	private static String getTomcatAbsoluteUrl(Context pContext, String pUrl) {
		// Joins the base URL and the path with no separator, so a path such as "/loginProcess" is
		// appended exactly as given.
		return NSBStringUtil.getStringResource(pContext, R.string.url) + pUrl;
	}


	private static String getNodeAbsoluteUrl(Context pContext, String pUrl) {
		return NSBStringUtil.getStringResource(pContext, R.string.socketio_url) + pUrl;
	}

	public static void setSession(String sessionId, String user) {

		// Headers go only on client, so they are sent with later base-URL requests and with
		// postAuth, but not with nodeClient calls.
		client.addHeader("jsessionid", sessionId);
		client.addHeader("user", user);


	}
}
