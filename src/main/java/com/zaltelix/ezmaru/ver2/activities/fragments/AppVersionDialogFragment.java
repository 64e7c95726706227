/*
 * Shows a title-less dialog that compares the installed app version with the newest version
 * reported by the server. onCreateView inflates the layout. Each onResume then sends a request
 * through the app's task manager, and its response handler fills both text fields once the reply
 * arrives. The binding must therefore exist before any response comes back.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogVersionBinding;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class AppVersionDialogFragment extends NSBBaseDialogFragment {

    /**
     * Set in onCreateView and read by the response handler, which writes both version fields into
     * it.
     */
    private DialogVersionBinding binding;

    public AppVersionDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding  = DialogVersionBinding.inflate(inflater, container, false);

        // requestWindowFeature has to run before the dialog content is shown, which is why it sits
        // in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the dialog sends a fresh version request.
        loadData();
    }

    private void loadData(){
        app.taskManager.GetAppVersionTask(mContext, getVersionHandler);
    }

    private NSBAsyncHttpResponseHandler getVersionHandler = new NSBAsyncHttpResponseHandler() {

        @Override
        public void onDataReceiveSuccess(JSONObject obj) {
            synchronized (this) {
                try {
                    // The reply must carry a "LIST" object holding NVN_VERSION. If either key is
                    // missing, a JSONException is thrown and logged below, which can leave both
                    // fields blank.
                    JSONObject listData = obj.getJSONObject("LIST");

                    // The local version comes from the device, the newest version from the server
                    // reply.
                    binding.currentVersion.setText(DeviceHelper.getAppVersionNumber(mContext));
                    binding.newVersion.setText(listData.getString("NVN_VERSION"));
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        }

        @Override
        public void onServerErrorDetected(String errorMessage) {


        }
    };
}
