/*
 * Shows a user list fragment for a code passed in the intent and lets the user act on the users it
 * holds: open a chat, or write a memo, note or dmail to them. onCreate sets up the toolbar and
 * buttons and places the fragment. onClick then reads that fragment's adapter lists. The chat
 * button first asks the server for talk permission with comma-joined UUIDs. Either callback then
 * shows a warning, opens a one-to-one chat or opens a new group chat, and closes this screen. The
 * other buttons forward the adapter's data list to a writing screen and finish.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.UserListFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMyGroupUserListBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyGroupUserListActivity extends NSBBasicActivity implements View.OnClickListener {

    ActivityMyGroupUserListBinding binding;
    /**
     * Created in onCreate and read on every click, so onClick relies on onCreate having already
     * placed this fragment.
     */
    private UserListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_my_group_user_list);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(getIntent().getStringExtra("title"));
        // All four buttons share this activity as listener, and onClick tells them apart by view
        // id.
        binding.btnChat.setOnClickListener(this);
        binding.btnMemo.setOnClickListener(this);
        binding.btnNote.setOnClickListener(this);
        binding.btnDmail.setOnClickListener(this);

        // Note and dmail are hidden unconditionally, while memo is hidden only when the memo
        // permission check fails.
        binding.btnDmail.setVisibility(View.GONE);
        binding.btnNote.setVisibility(View.GONE);

        if (!PermissionUtil.getUseFuncMemo(mContext))
            binding.btnMemo.setVisibility(View.GONE);

        // The fragment gets a fixed first argument of 1 and the intent's "code" extra.
        mFragment = UserListFragment.newInstance(1, getIntent().getStringExtra("code"));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out anything already in fragmentLayout instead of stacking a second
        // fragment on top of it.
        transaction.replace(R.id.fragmentLayout, mFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // One Bundle per click, filled only by the branch that needs extras: group chat, memo,
        // note or dmail.
        Bundle bun = new Bundle();
        int id = v.getId();
        if (id == R.id.btnChat) {

            // Joins the UUIDs of the adapter's selected list with commas, and the empty-string
            // test marks the first entry: users A, B and C give "A,B,C". With nothing selected an
            // empty string is sent.
            String uuid = "";
            for (int i = 0; i < mFragment.getAdapter().mSelectedUserList.size(); i++) {
                UserInfo userInfo = mFragment.getAdapter().mSelectedUserList.get(i);

                if ("".equals(uuid))
                    uuid = userInfo.NUR_UUID;
                else
                    uuid += ("," + userInfo.NUR_UUID);
            }

            // The permission request is asynchronous, so navigation happens only inside one of the
            // two callbacks below, after the server answers.
            new NSBTaskManager().GetTalkPermission(mContext, uuid, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String error) {
                    // Locks on the handler object itself. Only the two error codes below stop the
                    // flow; any other error string falls through to the same checks and navigation
                    // as a success.
                    synchronized (this) {
                        try {
                            if ("OTHER_DEPART_USER".equals(error)) {
                                RxToast.toast(mContext).call("\ub2e4\ub978\ubd80\uc11c \uc0ac\uc6a9\uc790\uc640 \ub300\ud654\ub97c \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4");
                                return;
                            }
                            if ("FAIL".equals(error)) {
                                RxToast.toast(mContext).call("\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc138\uc694.");
                                return;
                            }

                            // 최대 대화 인원을 초과한 경우
                            if (!PermissionUtil.checkMaxChatUserCount(mContext, mFragment.getAdapter().mDataList.size() + 1)) {
                                // The +1 counts the session user, whom the group branch appends to
                                // the list, so 3 picked users are checked as 4. On failure a toast
                                // shows the configured maximum and the screen stays open.
                                RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                return;
                            }

                            // 선택된 사용자가 없는 경우
                            if (mFragment.getAdapter().mDataList.size() < 1) {
                                // An empty data list gets a non-cancelable dialog whose OK only
                                // dismisses it. Returning skips finish, so the user can pick
                                // again.
                                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setPositiveButton(R.string.string_ok, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                });
                                builder.setMessage(R.string.string_inviteuser_a_warning_nouser);
                                builder.setCancelable(false);
                                builder.show();
                                return;
                            }

                            // 대화를 시작하는 경우
                            else if (mFragment.getAdapter().mDataList.size() == 1) {
                                // With exactly one user, a direct chat starts from that user's
                                // UUID and nickname, passed as plain string extras.
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                intent.putExtra("ruid", mFragment.getAdapter().mDataList.get(0).NUR_UUID);
                                intent.putExtra("rName", mFragment.getAdapter().mDataList.get(0).NUR_NIC);
                                startActivity(intent);
                            }
                            // 그룹을 시작하는 경우
                            else {

                                // With two or more users, the data list is copied into a new list
                                // so that appending the session user leaves the adapter's list
                                // unchanged. The copy is passed as a serializable extra.
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                ArrayList<UserInfo> userList = new ArrayList<>();
                                userList.addAll(mFragment.getAdapter().mDataList);
                                userList.add(new UserInfo(app.sessionManager.getUserObject()));
                                bun.putSerializable("inviteUserList", userList);
                                bun.putString("type", "TYPE_START_NEW_GROUP");
                                intent.putExtras(bun);
                                startActivity(intent);
                            }

                            // Reached only after a chat screen was started, because every warning
                            // path returns first.
                            finish();

                        } catch (Exception e) {
                            // Any exception in this flow is only logged, and the screen stays
                            // open.
                            NSBLog.Exception(e);
                        }
                    }
                }

                @Override
                public void onDataReceiveSuccess(JSONObject result) {

                    // Runs the same checks and navigation as the error path once its two code
                    // checks pass; the JSON result is not read.
                    synchronized (this) {
                        try {


                            // 최대 대화 인원을 초과한 경우
                            if (!PermissionUtil.checkMaxChatUserCount(mContext, mFragment.getAdapter().mDataList.size() + 1)) {
                                RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                return;
                            }

                            // 선택된 사용자가 없는 경우
                            if (mFragment.getAdapter().mDataList.size() < 1) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setPositiveButton(R.string.string_ok, (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                });
                                builder.setMessage(R.string.string_inviteuser_a_warning_nouser);
                                builder.setCancelable(false);
                                builder.show();
                                return;
                            }

                            // 대화를 시작하는 경우
                            else if (mFragment.getAdapter().mDataList.size() == 1) {
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                intent.putExtra("ruid", mFragment.getAdapter().mDataList.get(0).NUR_UUID);
                                intent.putExtra("rName", mFragment.getAdapter().mDataList.get(0).NUR_NIC);
                                startActivity(intent);
                            }
                            // 그룹을 시작하는 경우
                            else {
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                ArrayList<UserInfo> userList = new ArrayList<>();
                                userList.addAll(mFragment.getAdapter().mDataList);
                                userList.add(new UserInfo(app.sessionManager.getUserObject()));
                                bun.putSerializable("inviteUserList", userList);
                                bun.putString("type", "TYPE_START_NEW_GROUP");
                                intent.putExtras(bun);
                                startActivity(intent);
                            }

                            finish();
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }
            });

        } else if (id == R.id.btnMemo) {
            // Memo, note and dmail pass the adapter's data list itself as the serializable extra,
            // then close this screen.
            Intent memoIntent = new Intent(mContext, WriteActivity.class);
            bun.putSerializable("selectUserList", mFragment.getAdapter().mDataList);
            memoIntent.putExtras(bun);
            startActivity(memoIntent);
            finish();
        } else if (id == R.id.btnNote) {
            Intent noteIntent = new Intent(mContext, WriteNoteActivity.class);
            bun.putSerializable("selectUserList", mFragment.getAdapter().mDataList);
            // Note and dmail also send type "write", while memo sends no type.
            bun.putString("type", "write");
            noteIntent.putExtras(bun);
            startActivity(noteIntent);
            finish();
        } else if (id == R.id.btnDmail) {
            Intent dmailIntent = new Intent(mContext, WriteDmailActivity.class);
            bun.putSerializable("selectUserList", mFragment.getAdapter().mDataList);
            bun.putString("type", "write");
            dmailIntent.putExtras(bun);
            startActivity(dmailIntent);
            finish();
        }
    }
}
