/*
 * Shows a list of users passed in by the launching screen inside a UserListFragment, and lets the
 * user start a chat or write a memo, note or mail to whoever is still selected there. onCreate
 * reads the title, load type, code and initial selection from the intent. It hides the action area
 * and the note and mail buttons, and hides memo unless the memo permission is on. Every button
 * handler reads the live selection from mFragment.getAdapter().mSelectedUserList, not from
 * selectUserList. Chat first asks the server for talk permission and decides in the callback;
 * memo, note and mail open their write screens at once. After opening a screen, each path finishes
 * this one.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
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

/**
 * The activity is its own click listener, so one onClick serves all four bottom buttons by
 * comparing view ids.
 */
public class SelectedUserListActivity extends NSBBasicActivity implements View.OnClickListener{

    /**
     * Created and committed in onCreate; its adapter's mSelectedUserList is the selection that
     * every button acts on.
     */
    private UserListFragment mFragment;
    private ActivityMyGroupUserListBinding binding;
    /**
     * Initial selection from the "selectUserList" extra, null when the extra is absent; it is only
     * handed to the fragment factory.
     */
    ArrayList<UserInfo> selectUserList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         binding = DataBindingUtil.setContentView(this, R.layout.activity_my_group_user_list);
        // Toolbar setup, including the title from the "title" extra, happens only when the layout
        // provides a toolbar.
        if(binding.toolbar !=null){
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(getIntent().getStringExtra("title"));
        }
        selectUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selectUserList");
        // Note and mail keep their click listeners but are hidden below, so only chat and possibly
        // memo can be pressed.
        binding.viewActionarea.setVisibility(View.GONE);
        binding.btnChat.setOnClickListener(this);
        binding.btnMemo.setOnClickListener(this);
        binding.btnNote.setOnClickListener(this);
        binding.btnDmail.setOnClickListener(this);

        binding.btnDmail.setVisibility(View.GONE);
        binding.btnNote.setVisibility(View.GONE);
        // Memo stays visible only when PermissionUtil reports the memo feature enabled.
        if(!PermissionUtil.getUseFuncMemo(mContext))
        {
            binding.btnMemo.setVisibility(View.GONE);
        }

        // The load type defaults to 12 when the "loadtype" extra is missing; code and the initial
        // selection go to the fragment unchanged.
        mFragment = UserListFragment.newInstance(getIntent().getIntExtra("loadtype", 12),getIntent().getStringExtra("code"), selectUserList);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fragmentLayout, so a recreated activity still
        // ends with a single list fragment.
        ft.replace(R.id.fragmentLayout, mFragment);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {
        // One Bundle serves every branch; in the chat branch it is filled later, inside the
        // asynchronous callback that captures it.
        Bundle args = new Bundle();
        int id = view.getId();
        if (id == R.id.btnChat) {

                // Joins the selected users' NUR_UUID values with commas, e.g. users A, B and C
                // give "A,B,C"; the first user is assigned without a comma. With nothing selected
                // the empty string is still sent.
                String ruids = "";
                for(int i=0;i<mFragment.getAdapter().mSelectedUserList.size();i++) {
                    UserInfo ui = mFragment.getAdapter().mSelectedUserList.get(i);
                    if("".equals(ruids))
                    {
                        ruids = ui.NUR_UUID;
                    }
                    else
                    {
                        ruids = ruids + "," + ui.NUR_UUID;
                    }
                }
                // Nothing opens until the server answers; both callbacks below decide what happens
                // next.
                NSBTaskManager taskManager = new NSBTaskManager();
                taskManager.GetTalkPermission(mContext, ruids, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String errcode) {
                        synchronized (this) {
                            try {
                                if("OTHER_DEPART_USER".equals(errcode))
                                {
                                    RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
                                }
                                else if("FAIL".equals(errcode))
                                {
                                    RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
                                }
                                else
                                {
                                    // The limit is checked against the selection plus one for the
                                    // current user, e.g. 4 selected users are checked as 5
                                    // participants.
                                    boolean canInviteUser = PermissionUtil.checkMaxChatUserCount(mContext, mFragment.getAdapter().mSelectedUserList.size() + 1);
                                    if(canInviteUser) {
                                        //유저가 선택이 되지 않았으면
                                        if (mFragment.getAdapter().mSelectedUserList.size() < 1) {
                                            // Reached with an empty selection: the dialog cannot
                                            // be closed with back, and the return skips finish()
                                            // so the screen stays open for another choice.
                                            AlertDialog.Builder d = new AlertDialog.Builder(mContext);
                                            d.setPositiveButton(R.string.string_ok, (dialogInterface, i) -> dialogInterface.dismiss());
                                            d.setMessage(R.string.string_inviteuser_a_warning_nouser);
                                            d.setCancelable(false);
                                            d.show();
                                            return;
                                        }
                                        //두명의 사용자만 선택이 되었으면
                                        else if (mFragment.getAdapter().mSelectedUserList.size() == 1) {
                                            // One selected user plus the current user make a
                                            // two-person chat, started from that user's UUID and
                                            // nickname.
                                            Intent intent = new Intent(mContext, ChatActivity.class);
                                            intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                            intent.putExtra("ruid", mFragment.getAdapter().mSelectedUserList.get(0).NUR_UUID);
                                            intent.putExtra("rName", mFragment.getAdapter().mSelectedUserList.get(0).NUR_NIC);
                                            startActivity(intent);
                                        }
                                        //두명 넘게 선택이 되었을 경우
                                        else {
                                            // Two or more selected users start a new group. The
                                            // current user, built from the session object, is
                                            // appended so the invite list holds every participant;
                                            // 3 selected users give 4 entries.
                                            Intent intent = new Intent(mContext, ChatActivity.class);
                                            ArrayList<UserInfo> us = new ArrayList<UserInfo>();
                                            us.addAll( mFragment.getAdapter().mSelectedUserList);
                                            us.add(new UserInfo(app.sessionManager.getUserObject()));

                                            args.putSerializable("inviteUserList",us);
                                            args.putString("type", "TYPE_START_NEW_GROUP");
                                            intent.putExtras(args);
                                            startActivity(intent);
                                        }
                                        // Runs only after a chat was started, so this screen is
                                        // not left on the back stack.
                                        finish();
                                    }
                                    else
                                    {
                                        // Over the limit, the configured maximum is formatted into
                                        // the warning and the screen stays open.
                                        RxToast.toast(mContext).call(String.format(getResources().getString( R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception in the callback is logged and dropped, leaving the
                                // screen unchanged.
                                NSBLog.Exception(e);
                            }
                        }
                      }
                    @Override
                    public void onDataReceiveSuccess(JSONObject json) {
                        synchronized (this) {
                            try {
                                // Same sequence as the fall-through error path: limit check first,
                                // then the empty, single or multiple selection cases.
                                boolean canInviteUser = PermissionUtil.checkMaxChatUserCount(mContext, mFragment.getAdapter().mSelectedUserList.size() + 1);
                                if(canInviteUser) {
                                    //유저가 선택이 되지 않았으면
                                    if (mFragment.getAdapter().mSelectedUserList.size() < 1) {
                                        AlertDialog.Builder d = new AlertDialog.Builder(mContext);
                                        d.setPositiveButton(R.string.string_ok, (dialogInterface, i) -> dialogInterface.dismiss());
                                        d.setMessage(R.string.string_inviteuser_a_warning_nouser);
                                        d.setCancelable(false);
                                        d.show();
                                        return;
                                    }
                                    //두명의 유저만 선택이 되었으면
                                    else if (mFragment.getAdapter().mSelectedUserList.size() == 1) {
                                        Intent intent = new Intent(mContext, ChatActivity.class);
                                        intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                        intent.putExtra("ruid", mFragment.getAdapter().mSelectedUserList.get(0).NUR_UUID);
                                        intent.putExtra("rName", mFragment.getAdapter().mSelectedUserList.get(0).NUR_NIC);
                                        startActivity(intent);
                                    }
                                    //두명 넘게 선택이 되었을 경우
                                    else {
                                        Intent intent = new Intent(mContext, ChatActivity.class);
                                        ArrayList<UserInfo> us = new ArrayList<UserInfo>();
                                        us.addAll( mFragment.getAdapter().mSelectedUserList);
                                        us.add(new UserInfo(app.sessionManager.getUserObject()));

                                        args.putSerializable("inviteUserList",us);
                                        args.putString("type", "TYPE_START_NEW_GROUP");
                                        intent.putExtras(args);
                                        startActivity(intent);
                                    }
                                    finish();
                                }
                                else
                                {
                                    RxToast.toast(mContext).call(String.format(getResources().getString( R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                }
                            } catch (Exception e) {
                                NSBLog.Exception(e);
                            }
                        }
                    }
                });
        } else if (id == R.id.btnMemo) {
                Intent intent = new Intent(mContext, WriteActivity.class);
                // Memo, note and mail skip both the permission request and the limit check,
                // passing the current selection even when it is empty.
                args.putSerializable("selectUserList",mFragment.getAdapter().mSelectedUserList);
                intent.putExtras(args);
                startActivity(intent);
                finish();
        } else if (id == R.id.btnNote) {
                Intent intent = new Intent(mContext, WriteNoteActivity.class);
                args.putSerializable("selectUserList",mFragment.getAdapter().mSelectedUserList);
                // Note and mail also pass type "write" alongside the selection.
                args.putString("type","write");
                intent.putExtras(args);
                startActivity(intent);
                finish();
        } else if (id == R.id.btnDmail) {
                Intent intent = new Intent(mContext, WriteDmailActivity.class);
                args.putSerializable("selectUserList",mFragment.getAdapter().mSelectedUserList);
                args.putString("type","write");
                intent.putExtras(args);
                startActivity(intent);
                finish();
        }
    }
}
