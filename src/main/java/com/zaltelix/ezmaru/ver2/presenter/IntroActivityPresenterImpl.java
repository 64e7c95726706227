/*
 * Runs the intro screen's startup checks and reports each result by calling an action that the
 * View supplies. getVersion fetches version data from the server. When the response says a store
 * is used, it continues at once; otherwise getVersionCheck compares the installed version with the
 * server's, then either continues or shows a new-version message with a download location.
 * checkForAppUpdate shows the same message based on the platform update service. deleteTempFile
 * removes a folder tree, and two static methods test the device for root access, one through known
 * file paths and one by starting su.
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

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroActivityPresenterImpl implements IntroActivityPresenter {

    private Context context;
    private View view;

    private AppUpdateManager appUpdateManager;
    private FakeAppUpdateManager fakeAppUpdateManager;

    @Inject
    public IntroActivityPresenterImpl(
            Context context, View view
    ) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getVersion() {
        new NSBTaskManager().GetAppVersionTask(context,
                new NSBAsyncHttpResponseHandler() {

                    @Override
                    public void onServerErrorDetected(String arg0) {
                        view.showError().call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        try {
                            // When VERSION is present, USESTORE true skips the local comparison
                            // and continues, while a missing or false USESTORE compares versions.
                            // Without VERSION only a toast is shown and the view is not told to
                            // continue. Exceptions here are only printed, so the view gets no
                            // callback.
                            if (response.has("VERSION")) {
                                if(response.has("USESTORE") && response.getBoolean("USESTORE")) {
                                    getForgeryCheck(response);
                                }else{
                                    getVersionCheck(response);
                                }
                            } else {
                                RxToast.toast(context).call(context.getString(R.string.version_unable_str));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the platform update service for update info. On success it shows the new-version
     * message every time, using LOCATION as the url only when an update is available and the
     * server response has a LOCATION, and an empty url otherwise. No failure listener is attached,
     * so a failed query shows nothing.
     */
    private void checkForAppUpdate(JSONObject response) {
        appUpdateManager = AppUpdateManagerFactory.create(context);
        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            String url = "";
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && response.has("LOCATION")) {
                try {
                    url = response.getString("LOCATION");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            view.showNewVersionMessage().call(url);
        });
    }

    private void getVersionCheck(JSONObject jo) {
        try {
            String currentVersion = DeviceHelper.getAppVersionNumber(context);
            // The comparison is an exact string match with no trimming: "2.1.0" against "2.1.0"
            // continues, while "2.1.0" against "2.1.1" or "2.1.0 " shows the new-version message.
            if (currentVersion.equals(jo.getString("VERSION"))) {
                getForgeryCheck(jo);
            } else {
                String url = "";
                // A missing LOCATION still shows the message, with an empty url.
                if (jo.has("LOCATION")) {
                    url = jo.getString("LOCATION");
                }
                view.showNewVersionMessage().call(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to onContinue; the response passed in is not read.
     */
    private void getForgeryCheck(JSONObject jo) {
        view.onContinue().call();
    }

    @Override
    public void deleteTempFile(String path) {
        File folder = new File(path);
        if (folder.exists()) {
            File[] fileList = folder.listFiles(); //파일리스트 얻어오기
            File file;
            // listFiles returns null when the path is not a directory or cannot be read. The null
            // test then skips the loop, and the delete below removes a plain file at that path.
            for (int i = 0; fileList != null && i < fileList.length; i++) {
                file = fileList[i];
                if (file.isDirectory()) {
                    deleteTempFile(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
            folder.delete();
        }
    }

    // 자세한 루팅 체크
    public static boolean checkFiles() {
        // Each path is checked in its own try, so an error on one path does not skip the rest. The
        // first path that exists returns true, and false comes back only when none of the six
        // exist.
        try {
            if (new File("/system/app/Superuser.apk").exists()) { return true; }
        } catch (Throwable e) { }
        try {
            if (new File("/system/bin/su").exists()) { return true; }
        } catch (Throwable e) { }
        try {
            if (new File("/system/xbin/su").exists()) { return true; }
        } catch (Throwable e) { }
        try {
            if (new File("/system/xbin/busybox").exists()) { return true; }
        } catch (Throwable e) { }
        try {
            if (new File("/system/bin/busybox").exists()) { return true; }
        } catch (Throwable e) { }
        try {
            if (new File("/data/data/com.noshufou.android.su").exists()) { return true; }
        } catch (Throwable e) { }
        return false;
    }

    public static boolean rootingCheck() {
        try {
            // If su can be started at all, the device counts as rooted, and the process is
            // destroyed at once without waiting. An IOException, thrown when the command cannot be
            // run, gives false; other exceptions are not caught here.
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
            return true;
        }catch (IOException e){
            return false;
        }
    }
}
