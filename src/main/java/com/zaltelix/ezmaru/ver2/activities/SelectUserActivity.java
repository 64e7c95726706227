/*
 * Shows a user picker fragment and sends the chosen users to chat, memo, note or mail screens.
 * onCreate wires the four buttons to onClick, hides the mail button, hides the memo button when
 * memo use is off, and places SelectUserFragment in fragmentLayout. onClick reads the selection
 * from the fragment adapter's mSelectedUserList. The chat button first asks the server for talk
 * permission for the chosen users' NUR_UUIDs and starts a chat from the callback. The other
 * buttons pass the list on under "selectUserList" and close this screen.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectUserBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectUserActivity extends NSBBasicActivity implements View.OnClickListener{

    ActivitySelectUserBinding binding;

    /**
     * Set in onCreate; every onClick branch reads the selection through its adapter.
     */
    private SelectUserFragment mSelectUserFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_user);
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(R.string.string_selectuser_a_title);
        }

        binding.btnChat.setOnClickListener(this);
        binding.btnMemo.setOnClickListener(this);
        binding.btnNote.setOnClickListener(this);
        binding.btnDmail.setOnClickListener(this);

        // The mail button is hidden right after its click listener is set.
        binding.btnDmail.setVisibility(View.GONE);
        if(!PermissionUtil.getUseFuncMemo(mContext)) { binding.btnMemo.setVisibility(View.GONE); }


        mSelectUserFragment = SelectUserFragment.newInstance(0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentLayout, mSelectUserFragment);
        // commit only schedules the transaction, so the fragment and its adapter are attached
        // later, not when onCreate returns.
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        // One bundle serves every branch; in the chat branch it is filled later, inside the server
        // callback.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if(id == R.id.btnChat) {
            // RUIDS joins the selected NUR_UUIDs with commas, e.g. users "a", "b", "c" give
            // "a,b,c"; with nothing selected it stays "" and is still sent.
            String RUIDS = "";
            for (int i = 0; i < mSelectUserFragment.getAdapter().mSelectedUserList.size(); i++) {
                UserInfo user = mSelectUserFragment.getAdapter().mSelectedUserList.get(i);
                if("".equals(RUIDS)) {
                    RUIDS = user.NUR_UUID;
                }else{
                    RUIDS = RUIDS+","+user.NUR_UUID;
                }
            }

            // The server's answer decides the path: success and any error code other than
            // OTHER_DEPART_USER or FAIL go through the same count checks and start a chat; those
            // two codes only show a toast.
            new NSBTaskManager().GetTalkPermission(mContext, RUIDS, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String error) {
                    // The lock is the handler object itself, not the activity.
                    synchronized (this) {
                        try {
                            if ("OTHER_DEPART_USER".equals(error)) {
                                RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
                            } else {
                                if ("FAIL".equals(error)) {
                                    RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
                                } else {
                                    // The +1 counts the current user, who is part of every chat,
                                    // e.g. 4 selected users are checked as 5.
                                    if(!PermissionUtil.checkMaxChatUserCount(mContext, mSelectUserFragment.getAdapter().mSelectedUserList.size() + 1)) {
                                        RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                    }else {
                                        // No selection shows a dialog; one selected user starts a
                                        // one-to-one chat by that user's UUID and nickname; two or
                                        // more start a new group.
                                        if(mSelectUserFragment.getAdapter().mSelectedUserList.size() < 1) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setPositiveButton(R.string.string_ok, (dialog, which) -> dialog.dismiss());

                                            builder.setMessage(R.string.string_inviteuser_a_warning_nouser);
                                            builder.setCancelable(false);
                                            builder.show();
                                        }else if(mSelectUserFragment.getAdapter().mSelectedUserList.size() == 1) {
                                            Intent intent = new Intent(mContext, ChatActivity.class);
                                            intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                            intent.putExtra("ruid", mSelectUserFragment.getAdapter().mSelectedUserList.get(0).NUR_UUID);
                                            intent.putExtra("rName", mSelectUserFragment.getAdapter().mSelectedUserList.get(0).NUR_NIC);
                                            startActivity(intent);
                                            finish();
                                        }else {
                                            Intent intent = new Intent(mContext, ChatActivity.class);
                                            ArrayList<UserInfo> mTempSelectedUserList = new ArrayList<UserInfo>();
                                            // The group list is a copy, so adding the current user
                                            // below leaves the adapter's selection unchanged.
                                            mTempSelectedUserList.addAll(mSelectUserFragment.getAdapter().mSelectedUserList);
                                            mTempSelectedUserList.add(new UserInfo(app.sessionManager.getUserObject()));
                                            bundle.putSerializable("inviteUserList", mTempSelectedUserList);
                                            bundle.putString("type", "TYPE_START_NEW_GROUP");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }

                @Override
                public void onDataReceiveSuccess(JSONObject response) {
                    synchronized (this) {
                        try {
                            // Same capacity check and branching as the error path above, run when
                            // the server allows the chat.
                            if(!PermissionUtil.checkMaxChatUserCount(mContext, mSelectUserFragment.getAdapter().mSelectedUserList.size() + 1)) {
                                RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                            }else {
                                if(mSelectUserFragment.getAdapter().mSelectedUserList.size() < 1) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setPositiveButton(R.string.string_ok, (dialog, which) -> dialog.dismiss());

                                    builder.setMessage(R.string.string_inviteuser_a_warning_nouser);
                                    builder.setCancelable(false);
                                    builder.show();
                                }else if(mSelectUserFragment.getAdapter().mSelectedUserList.size() == 1) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                    intent.putExtra("ruid", mSelectUserFragment.getAdapter().mSelectedUserList.get(0).NUR_UUID);
                                    intent.putExtra("rName", mSelectUserFragment.getAdapter().mSelectedUserList.get(0).NUR_NIC);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    ArrayList<UserInfo> mTempSelectedUserList = new ArrayList<UserInfo>();
                                    mTempSelectedUserList.addAll(mSelectUserFragment.getAdapter().mSelectedUserList);
                                    mTempSelectedUserList.add(new UserInfo(app.sessionManager.getUserObject()));
                                    bundle.putSerializable("inviteUserList", mTempSelectedUserList);
                                    bundle.putString("type", "TYPE_START_NEW_GROUP");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }
            });

        }else if(id == R.id.btnMemo) {
            // The memo screen gets the selection under "selectUserList" with no "type" extra,
            // unlike the note and mail screens.
            Intent intent = new Intent(mContext, WriteActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }else if(id == R.id.btnNote) {
            // The note screen also gets "type" set to "write"; this screen closes after starting
            // it.
            Intent intent = new Intent(mContext, WriteNoteActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            bundle.putString("type", "write");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }else if(id == R.id.btnDmail) {
            // Same extras as the note branch, sent to the mail screen.
            Intent intent = new Intent(mContext, WriteDmailActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            bundle.putString("type", "write");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
