/*
 * Splash screen that, once its presenter is injected, clears the temp folder and asks for the
 * version. The presenter then reports back through the View callbacks. Each callback returns an
 * action that runs only when invoked, and the continue action picks the next screen: the main
 * pager if a saved session cookie exists, the login screen otherwise. Integrity and rooting
 * warnings show a dialog that can only be dismissed with OK, which closes the screen.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.dagger.DaggerIntroActivityComponent;
import com.zaltelix.ezmaru.ver2.dagger.IntroActivityModule;
import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import javax.inject.Inject;

import org.apache.http.cookie.Cookie;

import rx.functions.Action0;
import rx.functions.Action1;

public class IntroActivity extends AppCompatActivity implements IntroActivityPresenter.View {

    private Context mContext;
    @Inject
    IntroActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // The callbacks build toasts, dialogs and intents from mContext.
        mContext = this;
        // presenter stays null until inject runs, so the two presenter calls below must come after
        // it.
        DaggerIntroActivityComponent.builder()
                .introActivityModule(new IntroActivityModule(this, this))
                .build()
                .inject(this);

        presenter.deleteTempFile(Environment.getExternalStorageDirectory() + "/ezmaru/temp/");
        presenter.getVersion();
    }

    @Override
    public Action0 showError() {
        return () -> {
            RxToast.toastError(mContext).call();
        };
    }

    @Override
    public Action0 onContinue() {
        return () -> {
            boolean loginDataExist = false;

            PersistentCookieStore myCookieStore = new PersistentCookieStore(getApplicationContext());
            // A session is judged present only by a cookie named "JSESSIONID" in the persistent
            // store; its value is not checked here.
            for (Cookie cookie : myCookieStore.getCookies()) {
                if (cookie.getName().equals("JSESSIONID")) {
                    loginDataExist = true;
                }
            }
            // Both branches finish this screen, so pressing back does not return to it.
            if (loginDataExist) {
                startActivity(new Intent(mContext, MainViewPagerActivity.class));
                finish();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        };
    }

    @Override
    public Action1<String> showNewVersionMessage() {
        // The version string is not used; after the toast the normal flow continues, so a new
        // version does not block entry.
        return (version) -> {
            RxToast.toastResId(mContext).call(R.string.string_new_version);
            onContinue().call();
        };
    }

    @Override
    public Action0 forgeryCheck() {
        return () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Non-cancelable, so back or an outside touch cannot dismiss the dialog; OK ends this
            // screen.
            builder.setCancelable(false);
            builder.setMessage(R.string.string_forgery_check);
            builder.setPositiveButton(R.string.string_ok, (dialog1, which1) -> {
                try {
                    finish();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            });
            builder.create().show();
        };
    }

    @Override
    public Action0 rootingCheckMsg() {
        return () -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Same pattern as the forgery dialog, with the rooting message.
            builder.setCancelable(false);
            builder.setMessage(R.string.string_routed_check);
            builder.setPositiveButton(R.string.string_ok, (dialog1, which1) -> {
                try {
                    finish();
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            });
            builder.create().show();
        };
    }
}
