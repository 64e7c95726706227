/*
 * Lets the user pick people in a SelectUserNewFragment, then acts on that fragment adapter's
 * mSelectedUserList according to the "selectMode" intent extra. onCreate reads the mode, decides
 * which action buttons show and places the fragment. onClick and the completion menu then do one
 * of four things: start a chat or writing screen, open the organisation picker, hand the selection
 * back to the caller as an activity result, or send a friend-add request to the server. The
 * organisation picker returns its own list through onActivityResult, which swaps in a new fragment
 * seeded with that list, so later reads of mSelectedUserList go to the fragment placed last.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserNewFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectUserNewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectUserNewActivity extends NSBBasicActivity implements View.OnClickListener {

    /**
     * Holds the fragment currently in fragment_place; it is set in onCreate and replaced in
     * onActivityResult, and every action reads the selection through its adapter.
     */
    private SelectUserNewFragment mSelectUserFragment;

    /**
     * Comes from the launching intent and is null when the extra is absent, in which case every
     * equals check below is false and the default branches apply.
     */
    private String selectMode = "";

    ActivitySelectUserNewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_user_new);

        selectMode = getIntent().getStringExtra("selectMode");

        // The toolbar check guards only the action bar setup and title; the buttons below are
        // wired either way.
        if (binding.toolbar != null) {
            // 앱바
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);

            // The title changes only for addfriend; every other mode, including null, gets the
            // generic selection title.
            if ("addfriend".equals(selectMode)) {
                setTitle(R.string.string_addfriend_title);
            } else {
                setTitle(R.string.string_selectuser_a_title);
            }
        }

        // 버튼리스너
        binding.btnChat.setOnClickListener(this);
        binding.btnMemo.setOnClickListener(this);
        binding.btnNote.setOnClickListener(this);
        binding.btnDmail.setOnClickListener(this);
        binding.btnOrg.setOnClickListener(this);
        binding.btnSelectOk.setOnClickListener(this);  //선택하기 버튼
        binding.btnInviteOk.setOnClickListener(this);

        //메뉴 활성화여부
        binding.btnMemo.setVisibility(View.GONE);

        binding.btnNote.setVisibility(View.GONE);

        binding.btnDmail.setVisibility(View.VISIBLE);
        // Net result once the later overrides run: receive, refer and hidden show only btnOrg;
        // calendar shows btnOrg and btnSelectOk; addfriend shows only btnInviteOk; any other mode
        // shows btnChat and btnOrg. Memo, note and d-mail end up hidden in every mode.
        if ("receive".equals(selectMode) || "refer".equals(selectMode) || "hidden".equals(selectMode)) {
            binding.btnChat.setVisibility(View.GONE);
            binding.btnNote.setVisibility(View.GONE);
            binding.btnDmail.setVisibility(View.GONE);
            binding.btnOrg.setVisibility(View.VISIBLE);
            binding.btnSelectOk.setVisibility(View.GONE);
            binding.btnInviteOk.setVisibility(View.GONE);
        } else if ("calendar".equals(selectMode)) {
            binding.btnChat.setVisibility(View.GONE);
            binding.btnNote.setVisibility(View.GONE);
            binding.btnDmail.setVisibility(View.GONE);
            binding.btnOrg.setVisibility(View.VISIBLE);
            binding.btnSelectOk.setVisibility(View.VISIBLE);
            binding.btnInviteOk.setVisibility(View.GONE);
        } else {
            binding.btnChat.setVisibility(View.VISIBLE);
            binding.btnOrg.setVisibility(View.VISIBLE);
            binding.btnSelectOk.setVisibility(View.GONE);
            binding.btnInviteOk.setVisibility(View.GONE);
            binding.btnDmail.setVisibility(View.GONE);
            binding.btnNote.setVisibility(View.GONE);
        }

        //기능제한
        if (PermissionUtil.getUseFuncMemo(mContext) == false) {
            binding.btnMemo.setVisibility(View.GONE);
        }

        if ("calendar".equals(selectMode)) {
            binding.btnNote.setVisibility(View.GONE);
            binding.btnDmail.setVisibility(View.GONE);
        }

        // Forces btnOrg visible for every mode before the addfriend block hides it again, so these
        // two steps must stay in this order.
        binding.btnOrg.setVisibility(View.VISIBLE);

        if ("addfriend".equals(selectMode)) {
            binding.btnChat.setVisibility(View.GONE);
            binding.btnNote.setVisibility(View.GONE);
            binding.btnDmail.setVisibility(View.GONE);
            binding.btnOrg.setVisibility(View.GONE);

            binding.btnSelectOk.setVisibility(View.GONE);

            binding.btnInviteOk.setVisibility(View.VISIBLE);
            // Friend-add mode builds the fragment with argument 2 and no preselection; all other
            // modes use 0.
            mSelectUserFragment = SelectUserNewFragment.newInstance(2);
        } else {
            ArrayList<UserInfo> selectedUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("selectedUserList");
            // A non-empty selectedUserList extra is passed to the fragment as its starting
            // selection; null or empty gives a fragment without one.
            if (selectedUserList != null && selectedUserList.size() > 0) {
                mSelectUserFragment = SelectUserNewFragment.newInstance(0, "", selectedUserList);
            } else {
                mSelectUserFragment = SelectUserNewFragment.newInstance(0);
            }
        }


        // Uses replace rather than add, so fragment_place holds a single selection fragment;
        // onActivityResult swaps into the same container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_place, mSelectUserFragment);
        transaction.commit();

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The completion menu exists only in the three modes whose btnSelectOk is hidden. It
        // returns the mode and the selection with RESULT_OK and closes, like the btnSelectOk path;
        // other modes get an emptied menu.
        if ("receive".equals(selectMode) || "refer".equals(selectMode) || "hidden".equals(selectMode)) {
            // 완료 메뉴
            menu.add(R.string.string_complete).setOnMenuItemClickListener(menuItem -> {
                Intent backIntent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("selectMode", selectMode);
                bundle1.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                backIntent.putExtras(bundle1);
                setResult(Activity.RESULT_OK, backIntent);
                finish();
                return false;
            }).setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.btnChat) {

            String selectUserRuid = "";

            for (int i = 0; i < mSelectUserFragment.getAdapter().mSelectedUserList.size(); i++) {
                UserInfo u = mSelectUserFragment.getAdapter().mSelectedUserList.get(i);
                if ("".equals(selectUserRuid)) {
                    selectUserRuid = u.NUR_UUID;
                } else {
                    selectUserRuid += "," + u.NUR_UUID;
                }
            }


            // Checked with size + 1 because the current user joins the chat too, so 4 picks are
            // tested as 5 participants. This runs before the empty check, so zero picks are tested
            // as 1.
            if (PermissionUtil.checkMaxChatUserCount(mContext, mSelectUserFragment.getAdapter().mSelectedUserList.size() + 1) == false) {
                RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                return;
            }

            // Zero picks shows a non-cancelable dialog and keeps the screen open.
            if (mSelectUserFragment.getAdapter().mSelectedUserList.size() < 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setPositiveButton(R.string.string_ok, (dialog, which) -> dialog.dismiss());
                builder.setMessage(R.string.string_inviteuser_a_warning_nouser);
                builder.setCancelable(false);
                builder.show();
                return;
            }


            // Exactly one pick opens a one-to-one chat by that user's NUR_UUID and NUR_NIC; two or
            // more start a new group chat.
            if (mSelectUserFragment.getAdapter().mSelectedUserList.size() == 1) {
                intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("type", "TYPE_START_BY_RUIDS");
                intent.putExtra("ruid", mSelectUserFragment.getAdapter().mSelectedUserList.get(0).NUR_UUID);
                intent.putExtra("rName", mSelectUserFragment.getAdapter().mSelectedUserList.get(0).NUR_NIC);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(mContext, ChatActivity.class);
                ArrayList<UserInfo> selectUserData = new ArrayList<>();
                selectUserData.addAll(mSelectUserFragment.getAdapter().mSelectedUserList);
                // The session user is appended to a new list, so the adapter's list is left as it
                // was; with 2 picks, inviteUserList carries 3 entries.
                selectUserData.add(new UserInfo(app.sessionManager.getUserObject())); // 본인을 추가한다.
                bundle.putSerializable("inviteUserList", selectUserData);
                bundle.putString("type", "TYPE_START_NEW_GROUP");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else if (v.getId() == R.id.btnMemo) {
            // Memo, note and d-mail each pass the current selection as selectUserList to their
            // writing screen and close this one; note and d-mail also set type to write.
            Intent intent1 = new Intent(mContext, WriteActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
        } else if (v.getId() == R.id.btnNote) {
            Intent intent1 = new Intent(mContext, WriteNoteActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            bundle.putString("type", "write");  //쪽지쓰기 
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
        } else if (v.getId() == R.id.btnDmail) {
            Intent intent1 = new Intent(mContext, WriteDmailActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            bundle.putString("type", "write");
            intent1.putExtras(bundle);
            startActivity(intent1);
            finish();
        } else if (v.getId() == R.id.btnOrg) {
            Intent intent1 = new Intent(mContext, SelectOrgActivity.class);
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            intent1.putExtras(bundle);
            // Unlike the other actions, this screen stays open: request code 1 is matched in
            // onActivityResult to bring the organisation picker's selection back.
            startActivityForResult(intent1, 1);
        } else if (v.getId() == R.id.btnSelectOk) {
            // Both branches return the same extras. Any mode outside these four makes the button
            // do nothing, and onCreate shows it only in calendar mode.
            if ("receive".equals(selectMode) || "refer".equals(selectMode) || "hidden".equals(selectMode)) {
                Intent backIntent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("selectMode", selectMode);
                bundle1.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                backIntent.putExtras(bundle1);
                setResult(Activity.RESULT_OK, backIntent);
                finish();
            } else if ("calendar".equals(selectMode)) {
                Intent backIntent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("selectMode", selectMode);
                bundle1.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                backIntent.putExtras(bundle1);
                setResult(Activity.RESULT_OK, backIntent);
                finish();
            }
        } else if (v.getId() == R.id.btnInviteOk) {
            // 친구추가 버튼

            List<UserInfo> userDatas = mSelectUserFragment.getAdapter().mSelectedUserList;

            // Captured as final so the success callback can report how many users were sent.
            final int inviteListSize = userDatas.size();
            String list = "";
            // UUIDs are joined with CRLF, so picks A and B give "A\r\nB"; an empty result means
            // nothing was selected.
            for (int i = 0; i < inviteListSize; i++) {
                if (list.equals("")) {
                    list = userDatas.get(i).NUR_UUID;
                } else {
                    list += "\r\n" + userDatas.get(i).NUR_UUID;
                }
            }

            if (list.equals("")) {
                // 선택된 사용자가 없습니다.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setPositiveButton(R.string.string_ok, (dialog, which) -> dialog.dismiss());
                builder.setMessage(R.string.string_no_selected_user);
                builder.setCancelable(true);
                builder.show();
                return;
            } else {
                // The request is asynchronous. A successful reply toasts inviteListSize and closes
                // the screen, while a server error leaves it open with a generic error toast.
                app.taskManager.FriendAddAndDelete(mContext, "add", list, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String ErrorMessage) {
                        RxToast.toast(mContext).call(getResources().getString(R.string.string_error));
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject data) {
                        try {
                            RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_addfriend_complate), inviteListSize));
                            finish();
                        } catch (Exception e) {
                            // If showing the toast or finishing throws, the exception is logged
                            // and the screen may stay open.
                            NSBLog.Exception(e);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 from btnOrg is handled, and a non-OK result keeps the current fragment
        // and selection.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned list seeds a new fragment with argument 0 that replaces the old
                // one, so the selection becomes whatever the organisation picker returned.
                mSelectUserFragment = SelectUserNewFragment.newInstance(0, "", (ArrayList<UserInfo>) data.getExtras().getSerializable("selectUserList"));

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_place, mSelectUserFragment);
                transaction.commit();
            }
        }
    }

}
