/*
 * Hosts a bundled HTML page in a WebView and relays its friend search and friend add requests to
 * the server. The page calls requestData through the "android" bridge. The method reads "mode",
 * encrypts the whole request text with cryptoUtil and passes it to the task manager along with a
 * handler. That handler tags the reply with the same mode and posts it back through callbackPage.
 * cryptoUtil is created in onCreate before the page loads, and closePage lets the page end the
 * screen.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityAddbuddyBinding;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Friend search and add page (asset html/addBuddy.html), built like SetupBuddyActivity: the page
 * calls requestData with a JSON text holding "mode"; "buddy-search" and "buddy-add" send that text
 * encrypted as paramData, and the answer goes back to the page's callbackData or callbackError with
 * "mode" added. The only caller opens it with "selectMode" = "addfriend".
 */
public class AddBuddyActivity extends NSBBasicActivity {

    private ActivityAddbuddyBinding binding;

    /**
     * Created once in onCreate; if construction throws, the exception is only logged and the field
     * stays null.
     */
    private AES256WithSHA256KeyUtil cryptoUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addbuddy);

        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_main_friend);

        try {
            cryptoUtil = new AES256WithSHA256KeyUtil("YOUR_AES_KEY");
        } catch (Exception e) {
            NSBLog.Exception(e);
        }

        WebSettings webSet = binding.webview.getSettings();
        webSet.setJavaScriptEnabled(true);
        // The page comes from a file URL; this setting stops its scripts from reading other file
        // URLs.
        webSet.setAllowFileAccessFromFileURLs(false);
        // Visible to the page's scripts under the name "android"; only the methods marked
        // @JavascriptInterface can be called from script.
        binding.webview.addJavascriptInterface(new WebAppInterface(mContext), "android");
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.webProgress.setProgress(newProgress);
                // The bar stays visible while loading and is removed once progress reaches 100.
                binding.webProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });

        binding.webview.loadUrl("file:///android_asset/html/addBuddy.html");
    }

    /**
     * Posts the result to the page on the UI thread; the bridge and the HTTP handlers call this
     * from other threads. The JSON text is escaped for the single-quoted script string.
     */
    private void callbackPage(final String function, final JSONObject resultJson) {
        // Backslashes are doubled first, so the ones added before quotes are not doubled again. A
        // ' becomes \' so the text cannot end the single-quoted literal. A % becomes the JS escape
        // \x25 so loading the javascript: URL does not read it as a percent escape. Example:
        // {"q":"a'b%"} becomes {"q":"a\'b\x25"}.
        final String text = resultJson.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25");
        // loadUrl has to run on the WebView's thread, so the call is posted instead of made
        // directly.
        binding.webview.post(() -> binding.webview.loadUrl("javascript:" + function + "('" + text + "');"));
    }

    public class WebAppInterface {

        Context context;

        public WebAppInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void requestData(String paramData) {
            try {
                JSONObject paramJson = new JSONObject(paramData);
                // Final so both handler callbacks can echo it back; the page tells replies apart
                // by this field.
                final String mode = paramJson.getString("mode");

                NSBAsyncHttpResponseHandler handler = new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String code) {
                        // Error replies carry only the mode and the server's code under "RESULT".
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("mode", mode);
                            resultJson.put("RESULT", code);
                        } catch (JSONException e) {
                            NSBLog.Exception(e);
                        }
                        callbackPage("callbackError", resultJson);
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject data) {
                        try {
                            data.put("mode", mode);
                        } catch (JSONException e) {
                            NSBLog.Exception(e);
                        }
                        callbackPage("callbackData", data);
                    }
                };

                // Any other mode builds the handler but sends nothing, so no callback reaches the
                // page.
                if ("buddy-search".equals(mode)) {
                    // The full request text, "mode" included, is encrypted and sent as one value.
                    app.taskManager.buddySearchForAddBuddy(mContext, cryptoUtil.encrypt(paramData), handler);
                } else if ("buddy-add".equals(mode)) {
                    app.taskManager.addBuddy(mContext, cryptoUtil.encrypt(paramData), handler);
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }

        @JavascriptInterface
        public void closePage() {
            AddBuddyActivity.this.finish();
        }
    }
}
