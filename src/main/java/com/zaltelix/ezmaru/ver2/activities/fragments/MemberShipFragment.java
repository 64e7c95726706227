/*
 * Shows a packaged HTML page in a WebView and connects it to the app's HTTP tasks and login state.
 * The page calls methods on the object registered under the name "android". requestData sends
 * user-info or QR-code requests based on the "mode" value. Each reply is passed back to the page's
 * global callbackData or callbackError function as a single-quoted JSON string that carries the
 * same mode. Replies are posted to the WebView's UI thread. The user-info reply caches a UserInfo
 * that goToPage later needs. A local broadcast receiver is registered in onResume and unregistered
 * in onPause.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMembershipBinding;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class MemberShipFragment extends NSBBasicFragment {
	/**
	 * Set in onCreateView. Every posted callback dereferences it, so the view must exist when a
	 * reply arrives.
	 */
	FragmentMembershipBinding binding;
	private CompositeSubscription subscriptions;
	private LocalBroadcastManager bManager;
	/**
	 * Null until the first successful user-info reply. goToPage("img") passes whatever value it
	 * holds at that moment.
	 */
	private UserInfo userinfo;

	/**
	 * Shared by every user-info request. On error the page receives a JSON string such as
	 * {"mode":"userinfo","RESULT":<code>}.
	 */
	private NSBAsyncHttpResponseHandler getUserInfoHandler = new NSBAsyncHttpResponseHandler() {
		@Override
		public void onServerErrorDetected(final String resultCode) {
			binding.webview.post(new Runnable() {
				@Override
				public void run() {
					JSONObject object = new JSONObject();
					try {
						object.put("mode", "userinfo");
						object.put("RESULT", resultCode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The JSON is wrapped in single quotes, so the page function receives text
					// that it must parse itself.
					binding.webview.loadUrl("javascript:callbackError(\'" + toJsLiteral(object.toString()) +"\');");
				}
			});
		}

		@Override
		public void onDataReceiveSuccess(final JSONObject response) {
			binding.webview.post(new Runnable() {
				@Override
				public void run() {
					try {
						// The UserInfo is built from "LIST" before anything is added. If "LIST" is
						// missing, the JSONException skips the loadUrl and the page gets no reply.
						userinfo = new UserInfo(response.getJSONObject("LIST"));
						// The server response object itself is extended with the mode and the file
						// server URL from resources, and then sent whole.
						response.put("mode", "userinfo");
						response.put("server_url", mContext.getResources().getString(R.string.fileserver_get_url));
						binding.webview.loadUrl("javascript:callbackData(\'" + toJsLiteral(response.toString()) +"\');");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	/**
	 * Parses the socket message extra as JSON and reads its type, checking lowercase "type" before
	 * "TYPE". Any exception during parsing is caught and logged.
	 */
	private BroadcastReceiver mSocketAlarmReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String type  = "";
			String message = intent.getStringExtra( "ACTION_BROADCAST_SOCKET_DATA" );
			try {
				JSONObject sockObj = new JSONObject( message );

				if( sockObj.has( "type" ) ) {
					type = sockObj.getString( "type" );
				} else if( sockObj.has( "TYPE" ) ) {
					type = sockObj.getString( "TYPE" );
				}
			} catch (Exception e) {
				NSBLog.Exception(e);
			}
		}
	};

	//생성자
	public static Fragment newInstance() {
		MemberShipFragment fragment = new MemberShipFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here and unsubscribed in onDestroy, so it lives for the fragment's whole
		// lifetime.
		subscriptions = new CompositeSubscription();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned root view
		// itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		WebSettings webSettings = binding.webview.getSettings();
		// JavaScript is needed because the page drives every request through the bridge.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDisplayZoomControls(false);

		webSettings.setAllowContentAccess(true);
		// Scripts in file URLs may not read content from other origins or from other file URLs.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Exposed to the page as window.android. It is added before the loadUrl at the end of this
		// method so that the first page load already sees it.
		binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");

		// Browser alert and confirm calls are replaced by AlertDialogs. Returning true means the
		// app handles the dialog, so the page's script waits until result is confirmed or
		// cancelled.
		binding.webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// The alert cannot be cancelled, so OK is the only way out and result.confirm
				// always runs.
				new AlertDialog.Builder(mContext)
						.setTitle("")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
									}
								})
						.setCancelable(false)
						.create()
						.show();
				return true;
			};

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				// Cancelling the confirm dialog with back or an outside touch goes through
				// onCancel, so the page's confirm returns false exactly as it does for the Cancel
				// button.
				new AlertDialog.Builder(mContext)
						.setTitle("")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
									}
								})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.cancel();
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
						})
						.setCancelable(true)
						.create()
						.show();
				return true;
			}
		});
		// The packaged page is loaded last, after all settings, the bridge and the chrome client
		// are in place.
		binding.webview.loadUrl("file:///android_asset/html/membership.html");
	}

	/**
	 * Requests user info for the session's user uuid. The reply goes to getUserInfoHandler, which
	 * posts it to the page.
	 */
	private void initBinding() {
		this.app.taskManager.GetUserInfo(mContext, app.sessionManager.getUserUuid(), getUserInfoHandler);
	}

	@Override
	public void onResume() {
		super.onResume();
		// bManager is only obtained here. onPause depends on it, so register and unregister always
		// come in matching pairs.
		bManager = LocalBroadcastManager.getInstance(mContext);
		bManager.registerReceiver(mSocketAlarmReceiver, new IntentFilter("ACTION_BROADCAST_SOCKET_DATA"));
	}

	public void onPause() {
		super.onPause();
		bManager.unregisterReceiver(mSocketAlarmReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		subscriptions.unsubscribe();
	}

	public class WebAppInterface {
		Context context;

		public WebAppInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void requestData(String data) {
			try {
				JSONObject jsonObj = new JSONObject(data);
				// Declared final so the anonymous handler can echo the mode back to the page.
				final String mode = jsonObj.getString("mode");

				if ("userinfo".equals(mode)) {
					MemberShipFragment.this.initBinding();
				} else if ("create-qrcode".equals(mode)) {
					MemberShipFragment.this.app.taskManager.createQrcode(MemberShipFragment.this.mContext, new NSBAsyncHttpResponseHandler() {
						@Override
						public void onServerErrorDetected(String resultCode) {
							callbackError(resultCode, mode);
						}

						@Override
						public void onDataReceiveSuccess(JSONObject response) {
							try {
								response.put("server_url", mContext.getResources().getString(R.string.fileserver_get_url));
								callbackSuccess(response, mode);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void goToPage(final String pageName) {
			try {
				if ("img".equals(pageName)) {
					FileViewHelper.openProfileView(MemberShipFragment.this.mContext, userinfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void logoutApp() {
			try {
				app.taskManager.LogoutTask(MemberShipFragment.this.mContext, new NSBAsyncHttpResponseHandler() {
					@Override
					public void onServerErrorDetected(String errorCode) {}

					@Override
					public void onDataReceiveSuccess(JSONObject object) {
						Toast.makeText(mContext, "로그아웃 되었습니다.", Toast.LENGTH_LONG).show();

						EZMaruApplication.getInstance().logout();

						Intent i = new Intent(mContext, LoginActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
						((Activity)mContext).finish();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void closePage() {}

	}

	/**
	 * Copies the arguments into final locals for the Runnable. It then calls the page's
	 * callbackError with {"mode":mode,"RESULT":code} on the UI thread.
	 */
	private void callbackError(String resultCode, String mode) {
		final String func = mode;
		final String code = resultCode;
		binding.webview.post(new Runnable() {
			@Override
			public void run() {
				JSONObject object = new JSONObject();
				try {
					object.put("mode", func);
					object.put("RESULT", code);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				binding.webview.loadUrl("javascript:callbackError(\'" + toJsLiteral(object.toString()) +"\');");
			}
		});
	}

	/**
	 * Adds the mode to the caller's response object itself and then passes it to the page's
	 * callbackData on the UI thread.
	 */
	private void callbackSuccess(JSONObject response, String mode) {
		final String func = mode;
		final JSONObject res = response;
		binding.webview.post(new Runnable() {
			@Override
			public void run() {
				try {
					res.put("mode", func);
					binding.webview.loadUrl("javascript:callbackData(\'" + toJsLiteral(res.toString()) +"\');");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// Escapes text for use inside a single-quoted JavaScript string literal
	private static String toJsLiteral(String value) {
		// Backslashes are doubled first; done later, the backslashes added before quotes would be
		// doubled again. Percent signs become \x25, so none reach the javascript: URL. For
		// example, it's 5% becomes it\'s 5\x25.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
	}

}
