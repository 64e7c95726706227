/*
 * Fetches version info from the app's server and passes a version string to the view. The server
 * reply decides the route. If VERSION is present and USESTORE is true, checkForAppUpdate asks the
 * Play Core AppUpdateManager whether an update exists and reports later from its success listener.
 * Otherwise the server's VERSION goes straight to the view. A reply without VERSION shows a toast,
 * and server errors call onError.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfoActivityPresenterImpl implements VersionInfoActivityPresenter {
    private Context context;
    private View view;

    /**
     * Replaced with a new manager on every checkForAppUpdate call.
     */
    private AppUpdateManager appUpdateManager;
    private FakeAppUpdateManager fakeAppUpdateManager;

    @Inject
    public VersionInfoActivityPresenterImpl(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getAppVersion() {
        new NSBTaskManager().GetAppVersionTask(context, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String rt_msg) {
                view.onError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject ret_data) {
                try {
                    if(ret_data.has("VERSION")) {
                        String version = ret_data.getString("VERSION");

                        // A missing USESTORE counts as false, so the server's VERSION is shown
                        // directly.
                        if(ret_data.has("USESTORE") && ret_data.getBoolean("USESTORE")) {
                            checkForAppUpdate(ret_data);
                        } else {
                            view.onGetAppVersion().call(version);
                        }
                    } else {
                        // With no VERSION key the view is not called; the user sees a toast built
                        // from the string resource instead.
                        RxToast.toast(context).call(context.getString(R.string.version_unable_str));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkForAppUpdate(JSONObject ret_data) {
        appUpdateManager = AppUpdateManagerFactory.create(context);
        // Only a success listener is attached, so if the update info request fails, the view
        // receives nothing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            String updateVersion = "";
            String currentVersion = DeviceHelper.getAppVersionNumber(context);
            // When the store reports UPDATE_AVAILABLE, the view gets the reply's LOCATION value;
            // otherwise it gets the installed version from DeviceHelper. A missing or unreadable
            // LOCATION leaves updateVersion at its initial value.
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if(ret_data.has("LOCATION")) {
                    try {
                        updateVersion = ret_data.getString("LOCATION");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.onGetAppVersion().call(updateVersion);
            } else {
                view.onGetAppVersion().call(currentVersion);
            }
        });
    }
}
