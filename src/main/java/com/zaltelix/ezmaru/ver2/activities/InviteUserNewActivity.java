/*
 * Lets the user choose people to invite and returns them to the calling screen. onCreate builds a
 * SelectUserNewFragment, preselecting users from an incoming "inviteUserList" extra when it has
 * entries. The mSelectUserFragment field holds that fragment, and its adapter's mSelectedUserList
 * is read by the organization picker button, the complete menu action and the picker result
 * handler. Tapping complete sends the selected NUR_UUID values to
 * NSBTaskManager.GetTalkPermission, and its callback checks the chat size limit and the empty case
 * before returning the list with RESULT_OK. A result from the organization picker replaces the
 * fragment with one seeded from the returned list.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.SelectUserNewFragment;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.ActivityInviteUserNewBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 초대할 사용자 선택 액티비티
 */
public class InviteUserNewActivity extends NSBBasicActivity {
    // 사용자 선택 프래그먼트
    private SelectUserNewFragment mSelectUserFragment;
    // 뷰 바인딩
    private ActivityInviteUserNewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_user_new);

        // The toolbar is set up only when the included layout provides one, so the title and up
        // button depend on it.
        if (binding.toolbar.toolbar != null) {
            // 툴바 생성
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            setTitle(R.string.string_inviteuser_a_title);
        }

        // A missing extra yields null, which the next check routes to the fragment without
        // preselection.
        ArrayList<UserInfo> inviteUserList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("inviteUserList");

        // A null or empty list uses the overload without a list, while the first argument 1 and
        // the "sCode" extra are passed the same way in both cases.
        if (inviteUserList != null && inviteUserList.size() > 0) {
            mSelectUserFragment = SelectUserNewFragment.newInstance(1, getIntent().getStringExtra("sCode"), inviteUserList);
        }
        else {
            mSelectUserFragment = SelectUserNewFragment.newInstance(1, getIntent().getStringExtra("sCode"));
        }

        binding.btnOrg.setVisibility(View.VISIBLE);
        // The listener reads mSelectUserFragment at click time, so after onActivityResult swaps
        // the fragment it sends the new fragment's selection.
        binding.btnOrg.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectOrgActivity.class);
            // 이전 선택했던 리스트 전달
            Bundle bundle = new Bundle();
            // The current selection goes to the picker under "selectUserList", the same key
            // onActivityResult reads back, and request code 1 is the code that handler accepts.
            bundle.putSerializable("selectUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        });

        // 사용자 목록 프래그먼트 보여주기
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentLayout, mSelectUserFragment);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.string_complete).setOnMenuItemClickListener(item -> {
            // Joins the ids with commas, using the empty string to mark the first entry; ids a, b,
            // c give "a,b,c", and an empty selection sends "".
            String sNuruUUID = "";
            for(int i = 0; i < mSelectUserFragment.getAdapter().mSelectedUserList.size(); i++) {
                UserInfo userInfo = mSelectUserFragment.getAdapter().mSelectedUserList.get(i);
                if("".equals(sNuruUUID)) {
                    sNuruUUID = userInfo.NUR_UUID;
                }
                else {
                    sNuruUUID = sNuruUUID + "," + userInfo.NUR_UUID;
                }
            }

            // The activity's outcome is decided only in the handler callbacks below, not when this
            // listener returns.
            NSBTaskManager taskManager = new NSBTaskManager();
            taskManager.GetTalkPermission(mContext, sNuruUUID, new NSBAsyncHttpResponseHandler() {
                @Override
                public void onServerErrorDetected(String errorCode) {
                    synchronized (this) {
                        try {
                            // OTHER_DEPART_USER and FAIL only show a toast and keep the screen
                            // open, while any other error code falls through to the same checks as
                            // a successful response.
                            if ("OTHER_DEPART_USER".equals(errorCode)) {
                                RxToast.toast(mContext).call("다른부서 사용자와 대화를 할 수 없습니다");
                            } else if ("FAIL".equals(errorCode)) {
                                RxToast.toast(mContext).call("잠시 후 다시 시도하세요.");
                            } else {
                                // 채팅 가능 인원 수 넘었을 경우 처리.
                                if (!PermissionUtil.checkMaxChatUserCount(mContext, getIntent().getIntExtra("userCount", 0) + mSelectUserFragment.getAdapter().mSelectedUserList.size())) {
                                    RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                }
                                else if (mSelectUserFragment.getAdapter().mSelectedUserList.isEmpty()) {
                                    RxToast.toastResId(mContext).call(R.string.string_inviteuser_a_warning_nouser);
                                }
                                else {
                                    Intent intent = new Intent();
                                    // 사용자 등록 객체 전달
                                    intent.putExtra("inviteUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }

                @Override
                public void onDataReceiveSuccess(JSONObject responseJSON) {
                    synchronized (this) {
                        try {
                            // 채팅 가능 인원 수 넘었을 경우 처리.
                            if (!PermissionUtil.checkMaxChatUserCount(mContext, getIntent().getIntExtra("userCount", 0) + mSelectUserFragment.getAdapter().mSelectedUserList.size())) {
                                RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_inviteuser_a_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                            }
                            else if (mSelectUserFragment.getAdapter().mSelectedUserList.isEmpty()) {
                                RxToast.toastResId(mContext).call(R.string.string_inviteuser_a_warning_nouser);
                            }
                            else {
                                Intent intent = new Intent();
                                // 사용자 등록 객체 전달
                                intent.putExtra("inviteUserList", mSelectUserFragment.getAdapter().mSelectedUserList);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        catch (Exception e) {
                            NSBLog.Exception(e);
                        }
                    }
                }
            });
            // Returning false leaves the click unconsumed, so normal options-item handling still
            // runs.
            return false;
        }).setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the organization picker is handled, so cancelling keeps the
        // current fragment and its selection.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // On RESULT_OK, data is assumed non-null, and a null or empty returned list falls back
            // to a fragment without preselection.
            Bundle bundle = data.getExtras();
            ArrayList<UserInfo> selectUserList = (ArrayList<UserInfo>) bundle.getSerializable("selectUserList");

            if (selectUserList != null && selectUserList.size() > 0) {
                mSelectUserFragment = SelectUserNewFragment.newInstance(1, getIntent().getStringExtra("sCode"), selectUserList);
            }
            else {
                mSelectUserFragment = SelectUserNewFragment.newInstance(1, getIntent().getStringExtra("sCode"));
            }

            // 사용자 목록 프래그먼트 보여주기
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Reassigning the field above and replacing the fragment makes the menu action and the
            // picker button use this new selection from now on.
            ft.replace(R.id.fragmentLayout, mSelectUserFragment);
            ft.commit();
        }
    }
}
