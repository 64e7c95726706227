/*
 * Shows the personal calendar web page in a WebView and connects it to native screens. onCreate
 * sets up the WebView, clears existing cookies, copies the session cookies in, and only then loads
 * the page, whose URL carries a stored calendar version. The page calls back through the "android"
 * JavaScript interface. An "init" request is answered once with initPage and an encoded user id,
 * and "create-mycal" opens CalendarMyCreateActivity. initFlag is cleared after the first init, so
 * each later onResume asks the page to reload its calendar info.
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
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityCalendarMyBinding;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * 캘린더 관리
 */
public class CalendarMyActivity extends NSBBasicActivity {

	//region ClassVariable
	private ActivityCalendarMyBinding binding;
	/**
	 * Request code for opening the create screen. onActivityResult only defers to super, so the
	 * list is refreshed when the user comes back by the onResume call to getMyCalInfo, not by
	 * handling the result.
	 */
	private int ACTIVITY_CAL_CREATE = 1;
	//endregion

	//region FieldVariable
	private Boolean initFlag = true;
	//endregion

	//region Override
	@Override
	protected void onResume() {
		super.onResume();

		// initFlag stays true until the page's first "init" request has been answered. The first
		// resume, which follows onCreate before the page has loaded, therefore sends nothing, and
		// only later resumes ask the page to refresh.
		if (!initFlag) {
			binding.webview.post(new Runnable() {
				@Override
				public void run() {
					// Posting to the WebView makes the script call run on the view's own message
					// queue.
					binding.webview.loadUrl("javascript:mycalendar.controller.getMyCalInfo();");
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_my);
		setSupportActionBar(binding.toolbar.toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.schedule_title_mycal_manager_str));

		// The stored version, or "1.0" if none is stored, becomes the ver query parameter, for
		// example ...mycalendar.html?ver=1.0, so a new stored version produces a new URL.
		String sCurVersion = PreferenceUtil.getPrefString(mContext, "VERSION_CALENDAR", "1.0");

		final String url = getResources().getString(R.string.origin_url) + "/resources/pc/js_module/calendar/mobile/calendar/src/mycalendar.html?ver=" + sCurVersion;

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
		// The page script reaches requestData and closePage through the name "android".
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
				// This runs in the removal callback, so the session cookies are copied only after
				// the old cookies are gone, and the page load below is queued after that copy.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	//endregion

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
			// Every navigation is handed to another app. tel: links open the dialer, and any other
			// URL goes to an ACTION_VIEW intent. Returning true stops the WebView from loading the
			// link itself.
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
			// The alert cannot be cancelled, so the only way out is OK, which confirms the
			// JsResult and lets the page script continue. Returning true tells the WebView that
			// the dialog has been handled.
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
			// OK confirms the result, while Cancel, back or touching outside cancels it, so every
			// way out of the dialog settles the JsResult.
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
			// The hit-test extra, the link under the last touch, is used as the new window's URL.
			// If there is none, the window request is declined.
			String url = view.getHitTestResult().getExtra();
			if (url == null) {
				return false;
			}
			Context mContext = view.getContext();
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			mContext.startActivity(i);

			// The URL has already been sent to an external app, so returning false keeps a second
			// WebView window from being created.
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
				// If the JSON has no "mode", mode stays empty and no branch matches.
				JSONObject jsonObject = new JSONObject(param);
				String mode = "";
				if(jsonObject.has("mode")) {
					mode = jsonObject.getString("mode");
				}

				if("init".equals(mode)) {   // init
					// initFlag is cleared inside the posted runnable, after initPage has been
					// issued, which also turns on the onResume refresh.
					if(initFlag) {
						binding.webview.post(new Runnable() {
							@Override
							public void run() {
								// The user uuid goes through getEncKeyDataString before it is
								// placed inside the single-quoted script argument.
								binding.webview.loadUrl("javascript:mycalendar.controller.initPage('"+ NSBStringUtil.getEncKeyDataString(mContext, app.sessionManager.getUserUuid())+"');");
								initFlag = false;
							}
						});
					}
				} else if("create-mycal".equals(mode)) {  // 개인 일정 등록
					// getString throws if a key is missing. The catch below prints the error, and
					// no screen is opened.
					String itemCode = jsonObject.getString("itemCode"); // 일정 일련번호
					String returnPage = jsonObject.getString("returnPage");
					String pageMode = jsonObject.getString("pageMode"); // 페이지 구분값

					Intent intent = new Intent(mContext, CalendarMyCreateActivity.class);
					intent.putExtra("itemCode", itemCode);
					intent.putExtra("returnPage", returnPage);
					intent.putExtra("pageMode", pageMode);
					startActivityForResult(intent, ACTIVITY_CAL_CREATE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void closePage() {
			try {
				// The page can close the screen directly, and no result is set.
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//endregion
}
