/*
 * Shows the settings list. onCreate sets up the toolbar and a RecyclerView with a SettingAdapter
 * and a divider decoration. settingListView then fills the adapter with switch rows, each carrying
 * a tag. The activity is the adapter's NSBRecycleViewListener, so row clicks come back to onClick,
 * which acts on the clicked row's tag. The authclear tag asks for confirmation, then asks the
 * server to remove this device. On success, authClearHandler opens LoginActivity in a fresh task.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.SettingAdapter;
import com.zaltelix.ezmaru.ver2.beans.SettingItem;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.FragmentSettingBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import org.json.JSONObject;

public class SettingActivity extends NSBBasicActivity  implements NSBRecycleViewListener {
    private FragmentSettingBinding binding;

    private SettingAdapter mAdapter;
    /**
     * Holds the tag of the most recently clicked row and is overwritten on every click.
     */
    private String setMode = "";

    public static final String SETTING_PUSH 			= "SETTING_PUSH";
    public static final String SETTING_POPUP_PUSH 		= "SETTING_POPUP_PUSH";
    public static final String SETTING_VIBE 			= "SETTING_VIBE";
    public static final String SETTING_SOUND			= "SETTING_SOUND";
    public static final String SETTING_ALARM_REJECT	    = "SETTING_ALARM_REJECT";
    public static final String SETTING_PREVIEW			= "SETTING_PREVIEW";
    public static final String SETTING_FILE_ORIGIN		= "SETTING_FILE_ORIGIN";
    public static final String SETTING_ENTER_SEND_MSG   = "SETTING_ENTER_SEND_MSG";
    public static final String SETTING_PC_LOGIN      	= "SETTING_PC_LOGIN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_setting);
        if(binding.toolbar.toolbar !=null){
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(R.string.string_setting);
        }
        // adpater
        mAdapter = new SettingAdapter(mContext, this);
        // decorator
        DividerItemDecorationNew decor = new DividerItemDecorationNew(mContext);
        decor.setDrawLineColor(1, Color.parseColor("#efefef"));
        decor.setOffsetItem(0, 20, 0, 20);
        binding.listview.addItemDecoration(decor);
        binding.listview.setHasFixedSize(false);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);
        // The rows are built only after the adapter is attached to the list, and updateAdapter
        // then tells the adapter to refresh.
        settingListView();

    }
    public void settingListView() {
        try {
            // Clearing first means a repeated call rebuilds the same three rows instead of
            // appending duplicates.
            mAdapter.clear();
            boolean useWithDeviceId = PermissionUtil.getUseDeviceAuth(mContext);
                String mMention = NSBStringUtil.getStringResource(mContext, R.string.string_setting_a_menu_usepush);
                String mMention_com = NSBStringUtil.getStringResource(mContext, R.string.string_setting_a_menu_usepush_content);
                // Each row's last argument is its tag: "alarmpush", "alarmpreview" and
                // "entersendmsg"; onClick has no branch for any of these three.
                mAdapter.addItem(new SettingItem(SettingItem.CELL_TYPE_SWITCH, "", mMention, mMention_com, "alarmpush"));

                    String mShowDetail = NSBStringUtil.getStringResource(mContext, R.string.string_setting_a_menu_preview);
                    String mShowDetailComment = NSBStringUtil.getStringResource(mContext, R.string.string_setting_a_menu_preview_content);
                    mAdapter.addItem(new SettingItem(SettingItem.CELL_TYPE_SWITCH, "", mShowDetail, mShowDetailComment, "alarmpreview"));

                        String mNotBeNotified = mContext.getString(R.string.not_be_notified);

                String mentionDetail = NSBStringUtil.getStringResource(mContext, R.string.setting_enter_send_msg);
                String mentionComment = NSBStringUtil.getStringResource(mContext, R.string.setting_enter_send_msg_desc);
                mAdapter.addItem(new SettingItem(SettingItem.CELL_TYPE_SWITCH, "", mentionDetail, mentionComment, "entersendmsg"));

            // An exception while building is logged, and the list keeps whichever rows were
            // already added.
            updateAdapter();
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v, int position) {

        // The clicked row's tag picks the action. Tags without a branch here change only setMode.
        String tag = mAdapter.getItem(position).tag;
        setMode = tag;
        if (tag.equals("authclear")) {
            AlertDialog.Builder confirmLogout = new AlertDialog.Builder(mContext);
            confirmLogout.setCancelable(true);
            confirmLogout.setMessage(R.string.string_setting_a_confirm_authclear);
            // Cancel has no listener and only closes the dialog; only OK contacts the server.
            confirmLogout.setNegativeButton(R.string.string_cancel, null);
            confirmLogout.setPositiveButton(R.string.string_ok, (dialog2, which2) -> {

                try {
                    String userId = app.sessionManager.getUserUuid();
                    String deviceId = DeviceHelper.getDeviceId(mContext);
                    // The removal request is asynchronous, with type "A" and this device's id; its
                    // result goes to authClearHandler.
                    app.taskManager.removeThisDevice(mContext, userId, "A", deviceId, authClearHandler);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            });
            confirmLogout.show();
        }
        else if (tag.equals("authlist")) {
            // Opens the list of authorized devices without closing this screen.
            Intent i = new Intent(mContext, SettingAuthDeviceListActivity.class);
            startActivity(i);
        }
        else if (tag.equals("alarmreject")) {
        }
    }

    @Override
    public void onLongClick(View v, int position) {

    }

    @Override
    public void onLastItemVisibled() {

    }

    private void updateAdapter() {
        // The refresh is posted to the UI thread, whichever thread called settingListView.
        runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Only the AUTH_FAIL error code shows a toast; other error codes are ignored silently.
     */
    private NSBAsyncHttpResponseHandler authClearHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errors) {
            if(errors.equals("AUTH_FAIL")) {
                RxToast.toastResId(mContext).call(R.string.string_setting_a_result_authclear_fail);
            }
        }

        @Override
        public void onDataReceiveSuccess(JSONObject json) {
            synchronized (this) {
                RxToast.toastResId(mContext).call(R.string.string_setting_a_result_authclear_success);

                Intent i = new Intent(mContext, LoginActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity of the current task before
                // LoginActivity starts, so back cannot return to the signed-in screens.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(i);
                finish();
            }
        }
    };
}
