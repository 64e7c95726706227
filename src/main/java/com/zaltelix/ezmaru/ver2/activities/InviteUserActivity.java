/*
 * Lets the user pick members to invite to a chat room, hosting a SelectUserFragment with the
 * "sCode" extra and any users already chosen. The complete action joins the selected users' IDs
 * and asks the server, through NSBTaskManager, whether talking with them is allowed. If the answer
 * allows it, the code checks the room size limit and returns the list as RESULT_OK. Both response
 * handlers repeat the same limit and empty-selection checks.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.ActivityInviteUserBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 대화방 멤버 초대 액티비티
 */
public class InviteUserActivity extends NSBBasicActivity {

    /**
     * Kept in a field so the menu handler can read the selection from its adapter.
     */
    private SelectUserFragment mSelectUserFragment;
    private ActivityInviteUserBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_user);
        if (binding.toolbar.toolbar != null) {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(R.string.string_inviteuser_a_title);
        }

        // Users passed in under "inviteUserList" preload the fragment; a missing or empty list
        // uses the other factory method.
        ArrayList<UserInfo> bringData = (ArrayList<UserInfo>) getIntent().getSerializableExtra("inviteUserList");
        if (bringData != null && bringData.size() > 0) {
            mSelectUserFragment = SelectUserFragment.newInstance(1, getIntent().getStringExtra("sCode"), bringData);
        } else {
            mSelectUserFragment = SelectUserFragment.newInstance(1, getIntent().getStringExtra("sCode"));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentLayout, mSelectUserFragment);
        transaction.commit();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuItem shareItem = menu.add(R.string.string_complete);
        shareItem.setOnMenuItemClickListener((item) -> {
            String subUser = "";

            // Builds a comma-separated list, so IDs "a", "b" and "c" give "a,b,c"; with nothing
            // selected the empty string is still sent.
            for (int i = 0; i < mSelectUserFragment.getAdapter().mSelectedUserList.size(); i++) {
                UserInfo mData = mSelectUserFragment.getAdapter().mSelectedUserList.get(i);
                if ("".equals(subUser)) {
                    subUser = mData.NUR_UUID;
                } else {
                    subUser += ("," + mData.NUR_UUID);
                }
            }
            new NSBTaskManager().GetTalkPermission(mContext, subUser, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String errorCode) {
                    synchronized (this) {
                        try {
                            // Only "OTHER_DEPART_USER" and "FAIL" stop here with a fixed message;
                            // any other error code falls through to the same checks as a success.
                            if ("OTHER_DEPART_USER".equals(errorCode)) {
                                RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
                            } else if ("FAIL".equals(errorCode)) {
                                RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
                            } else {
                                // The total is the room's current count from the "userCount" extra
                                // (default 0) plus the new picks, e.g. 3 + 2 checks 5.
                                if (PermissionUtil.checkMaxChatUserCount(mContext, (getIntent().getIntExtra("userCount", 0) + mSelectUserFragment.getAdapter().mSelectedUserList.size()))) {
                                    // An empty selection is caught only after the server has
                                    // answered.
                                    if (mSelectUserFragment.getAdapter().mSelectedUserList.isEmpty()) {
                                        RxToast.toastResId(mContext).call(R.string.string_inviteuser_a_warning_nouser);
                                    } else {
                                        Intent intent = new Intent();
                                        // The selected list goes back under the same
                                        // "inviteUserList" key it arrived with.
                                        intent.putExtra("inviteUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                } else {
                                    // When the check rejects the total, the message is formatted
                                    // with the maximum count from PermissionUtil.
                                    RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                }
                            }
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }

                @Override
                public void onDataReceiveSuccess(JSONObject res) {
                    synchronized (this) {
                        try {
                            // Same checks as the fall-through error branch: room size limit first,
                            // then empty selection.
                            if (PermissionUtil.checkMaxChatUserCount(mContext, (getIntent().getIntExtra("userCount", 0) + mSelectUserFragment.getAdapter().mSelectedUserList.size()))) {
                                if (mSelectUserFragment.getAdapter().mSelectedUserList.isEmpty()) {
                                    RxToast.toastResId(mContext).call(R.string.string_inviteuser_a_warning_nouser);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("inviteUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                            }
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }
            });

            // Returning false leaves the click unconsumed; the result is delivered later from the
            // handler callbacks.
            return false;
        });

        // The action is always shown in the toolbar with an accept icon.
        shareItem.setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }
}
