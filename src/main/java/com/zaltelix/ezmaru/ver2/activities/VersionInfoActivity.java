/*
 * Shows the installed app version and compares it with the server's version. On create, a Dagger
 * component injects the presenter and then asks it for the server version, and the callbacks this
 * view returns show either a no-update dialog or a dialog that opens the saved update location.
 * The update button bypasses the presenter and fetches the version through the task manager. It
 * saves the version and location in PermissionUtil and opens the location when the versions
 * differ. The open-source button starts the license screen.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.dagger.DaggerVersionInfoActivityComponent;
import com.zaltelix.ezmaru.ver2.dagger.VersionInfoActivityModule;
import com.zaltelix.ezmaru.ver2.databinding.ActivityVersioninfoBinding;
import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class VersionInfoActivity extends NSBBasicActivity implements View.OnClickListener, VersionInfoActivityPresenter.View {

    /**
     * Filled by the Dagger component in onCreate and null until then.
     */
    @Inject
    VersionInfoActivityPresenter presenter;
    ActivityVersioninfoBinding binding;
    /**
     * Installed version string, read once in onCreate and compared by exact string equality with
     * the server value.
     */
    private String mCurrentVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_versioninfo);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle(NSBStringUtil.getStringResource(mContext, R.string.string_versioninfo_a_title));

        // Injection must finish before presenter.getAppVersion() below; this activity is passed as
        // both module arguments and also implements the presenter's View interface.
        DaggerVersionInfoActivityComponent.builder()
                .versionInfoActivityModule(new VersionInfoActivityModule(this, this))
                .build().inject(this);

        mCurrentVersion = DeviceHelper.getAppVersionNumber(this);

        binding.appVersion.setText(String.format(getResources().getString(R.string.string_versioninfo_a_currentversion), mCurrentVersion));

        binding.btnUpdate.setOnClickListener(this);
        binding.btnOpenSource.setOnClickListener(this);

        // The View methods below return the success and error callbacks for this request.
        presenter.getAppVersion();
    }

    @Override
    public Action0 onError() {
        return () -> RxToast.toastError(mContext).call();
    }

    @Override
    public Action1<String> onGetAppVersion() {
        return new Action1<String>() {
            @Override
            public void call(String version) {
                // Equal strings mean no update, and the button is hidden and disabled; any other
                // string, older or newer, counts as a new version.
                if (mCurrentVersion.equals(version)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setCancelable(false);
                    dialog.setMessage(R.string.string_versioninfo_a_noupdate);
                    dialog.setPositiveButton(R.string.string_ok, (dialog1, which) -> {
                         /*ignore*/
                    });
                    dialog.create().show();
                    binding.btnUpdate.setVisibility(View.GONE);
                    binding.btnUpdate.setText(NSBStringUtil.getStringResource(mContext, R.string.string_versioninfo_a_noupdate));
                    binding.btnUpdate.setEnabled(false);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setCancelable(false);
                    dialog.setMessage(R.string.string_new_version);
                    dialog.setPositiveButton(R.string.string_ok, (dialog1, which) -> {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Opens the location saved earlier through PermissionUtil; if starting
                            // the viewer throws, finish is skipped and the error is only logged.
                            intent.setData(Uri.parse(PermissionUtil.getUpdateLocation(mContext)));
                            startActivity(intent);
                            finish();
                        } catch (Exception ee) {
                            NSBLog.Exception(ee);
                        }
                    });
                    dialog.create().show();
                    // The button is shown so the user can retry through onClick, which fetches the
                    // version again.
                    binding.btnUpdate.setVisibility(View.VISIBLE);
                    binding.btnUpdate.setText(NSBStringUtil.getStringResource(mContext, R.string.string_versioninfo_a_update));
                    binding.btnUpdate.setEnabled(true);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOpenSource) {
            Intent intent = new Intent(mContext, OpenSourceLicenseActivity.class);
            startActivity(intent);
        } else if (id == R.id.btnUpdate) {
            // Calls the task manager directly rather than the presenter, and saves the fetched
            // version and location in PermissionUtil.
            app.taskManager.GetAppVersionTask(mContext, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onDataReceiveSuccess(JSONObject data) {

                    try {
                        if (data.has("VERSION")) {
                            String currentVersion = DeviceHelper.getAppVersionNumber(mContext);

                            if (data.has("VERSION")) {
                                PermissionUtil.setAppVersion(mContext, data.getString("VERSION"));
                            }

                            // Matching versions do nothing and show no message.
                            if (currentVersion.equals(data.getString("VERSION"))) {
                                // ignore
                            } else {
                                String updateLocation = null;

                                // A response without LOCATION falls back to the last saved
                                // location.
                                if (data.has("LOCATION")) {
                                    updateLocation = data.getString("LOCATION");
                                    PermissionUtil.setUpdateLocation(mContext, updateLocation);
                                } else {
                                    updateLocation = PermissionUtil.getUpdateLocation(mContext);
                                }

                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setData(Uri.parse(updateLocation));
                                    startActivity(intent);
                                } catch (Exception ee) {
                                    NSBLog.Exception(ee);
                                }
                            }
                        } else {
                            // Shown when the response has no VERSION key.
                            RxToast.toast(mContext).call(getResources().getString(R.string.string_not_get_version));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServerErrorDetected(String serverErrorMessage) {

                }
            });
        }
    }

}
