/*
 * Shows a dialog that fetches the members of an organisation unit from the server, lists them with
 * a delete button per row, and starts a memo, chat, note or mail screen for whoever is still
 * listed. onCreate creates the shared user list and the adapter, onCreateView wires the buttons
 * and asks the task manager for the users, and getUserHandler fills the list when the reply
 * arrives. Rows read and remove entries from that same list, and the adapter closes the dialog
 * whenever a refresh finds it empty. Each button reads the list as it stands at click time; the
 * chat button first asks the server for talk permission and continues inside that request's
 * callbacks.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteDmailActivity;
import com.zaltelix.ezmaru.ver2.activities.WriteNoteActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseAdapter;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.databinding.DialogConfirmUserBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.NSBUserImageView;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dialog fragment that is also the click listener for its own four action buttons.
 */
public class OrgAllUserListDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {
    /**
     * Single list shared by the adapter, the row delete buttons, the load handler and every button
     * action.
     */
    private ArrayList<UserInfo> mSelectUserList;
    private OrgAllUserListDialogFragmentAdapter mAdapter;
    private DialogConfirmUserBinding binding;

    /**
     * Receives the user list reply; on a server error it only shows an error toast and the list
     * stays empty.
     */
    private NSBAsyncHttpResponseHandler getUserHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String errorCode) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            // The lock here is the handler object itself, not the fragment.
            synchronized (this) {
                try {
                    // The "LIST" field holds the JSON array as a string, so it is read as text and
                    // parsed again.
                    JSONArray list = new JSONArray(response.getString("LIST"));

                    for (int i = 0; i < list.length(); i++) {
                        mSelectUserList.add(new UserInfo(list.getJSONObject(i)));
                    }
                    // Also runs the adapter's empty check, so a reply with zero users closes the
                    // dialog at once.
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse failure is logged; users added before the failing entry stay in the
                    // list.
                    NSBLog.Exception(e);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list must exist before the adapter, because the adapter's constructor binds dataList
        // to this very list object.
        mSelectUserList = new ArrayList<>();
        mAdapter = new OrgAllUserListDialogFragmentAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup must happen before the view is returned, so it is done on the dialog here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        binding = DialogConfirmUserBinding.inflate(inflater, container, false);
        binding.listview.setAdapter(mAdapter);
        binding.btnMemo.setOnClickListener(this);
        binding.btnChat.setOnClickListener(this);
        binding.btnNote.setOnClickListener(this);
        binding.btnDmail.setOnClickListener(this);

        // Note and mail buttons are always hidden; memo is hidden unless the memo permission check
        // passes.
        binding.btnNote.setVisibility(View.GONE);
        binding.btnDmail.setVisibility(View.GONE);
        if(!PermissionUtil.getUseFuncMemo(mContext)) binding.btnMemo.setVisibility(View.GONE);

        // Requires a "code" argument; the dialog loads its list from the server each time its view
        // is created.
        loadData(getArguments().getString("code"));

        return binding.getRoot();
    }

    private void loadData(String ogId) {
        app.taskManager.GetGroupInUserListInfoTask(mContext, ogId, getUserHandler);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // One bundle per click; the chat callbacks capture it and fill it only when the permission
        // reply arrives.
        Bundle bundle = new Bundle();

        switch(view.getId()) {
            case R.id.btnMemo :
                intent = new Intent(mContext, WriteActivity.class);
                // The shared list itself is put in the bundle, not a copy.
                bundle.putSerializable("selectUserList", mSelectUserList);
                bundle.putString("type", "memo");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dismiss();
                break;

            case R.id.btnChat :
                // Builds a comma-separated id string, e.g. ids u1, u2, u3 give "u1,u2,u3"; an
                // empty list gives "".
                String ruids = "";
                for (int i = 0; i < mSelectUserList.size(); i++) {
                    UserInfo userInfo = mSelectUserList.get(i);
                    if("".equals(ruids)) ruids = userInfo.NUR_UUID; else ruids += "," + userInfo.NUR_UUID;
                }

                // A new task manager is created here, not app.taskManager used by loadData.
                NSBTaskManager taskManager = new NSBTaskManager();
                taskManager.GetTalkPermission(mContext, ruids, new NSBAsyncHttpResponseHandler() {
                    @Override
                    public void onServerErrorDetected(String errorCode) {
                        synchronized (this) {
                            try {
                                if ("OTHER_DEPART_USER".equals(errorCode)) {
                                    RxToast.toast(mContext).call(getResources().getString(R.string.string_other_org_dtalk));
                                    return;
                                }

                                if("FAIL".equals(errorCode)) {
                                    RxToast.toast(mContext).call(getResources().getString(R.string.string_error));
                                    return;
                                }

                                // An empty list only toasts and keeps the dialog open.
                                if (mSelectUserList.size() < 1) {
                                    RxToast.toastResId(mContext).call(R.string.string_no_selected_user);
                                    return;
                                } else if(mSelectUserList.size() == 1) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                    intent.putExtra("ruid", mSelectUserList.get(0).NUR_UUID);
                                    intent.putExtra("rName", mSelectUserList.get(0).NUR_NIC);
                                    mContext.startActivity(intent);
                                } else {
                                    // The check is given the selected count plus one, e.g. 4
                                    // listed users are checked as 5; on failure the toast shows
                                    // the configured maximum.
                                    if(!PermissionUtil.checkMaxChatUserCount(mContext, mSelectUserList.size()+1)) {
                                        RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                        return;
                                    } else {
                                        Intent intent = new Intent(mContext, ChatActivity.class);
                                        ArrayList<UserInfo> userInfos = new ArrayList<>();
                                        // Copies the list so the chat screen gets its own
                                        // snapshot.
                                        userInfos.addAll(mSelectUserList);
                                        bundle.putSerializable("inviteUserList", userInfos);
                                        bundle.putString("type", "TYPE_START_NEW_GROUP");
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                }
                                // Reached only after a chat screen was started; every early return
                                // leaves the dialog open.
                                dismiss();
                            } catch (Exception e) {
                                NSBLog.Exception(e);
                            }
                        }
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        synchronized (this) {
                            try {
                                if (mSelectUserList.size() < 1) {
                                    RxToast.toastResId(mContext).call(R.string.string_no_selected_user);
                                    return;
                                } else if(mSelectUserList.size() == 1) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    intent.putExtra("type", "TYPE_START_BY_RUIDS");
                                    intent.putExtra("ruid", mSelectUserList.get(0).NUR_UUID);
                                    intent.putExtra("rName", mSelectUserList.get(0).NUR_NIC);
                                    mContext.startActivity(intent);
                                } else {
                                    if(!PermissionUtil.checkMaxChatUserCount(mContext, mSelectUserList.size()+1)) {
                                        RxToast.toast(mContext).call(String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxchatuserover), PermissionUtil.getMaxChatUserCount(mContext)));
                                        return;
                                    } else {
                                        Intent intent = new Intent(mContext, ChatActivity.class);
                                        ArrayList<UserInfo> userInfos = new ArrayList<>();
                                        userInfos.addAll(mSelectUserList);
                                        bundle.putSerializable("inviteUserList", userInfos);
                                        bundle.putString("type", "TYPE_START_NEW_GROUP");
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                }
                                dismiss();
                            } catch (Exception e) {
                                NSBLog.Exception(e);
                            }
                        }
                    }
                });
                break;

            case R.id.btnNote :
                // Unlike chat, the note limit is checked against the plain list size, with no
                // extra one added.
                if(!PermissionUtil.checkMaxNoteUserCount(mContext, mSelectUserList.size())) {
                    Toast.makeText(mContext, String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxnoteuserover),PermissionUtil.getMaxNoteUserCount(mContext)), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(mContext, WriteNoteActivity.class);
                bundle.putSerializable("selectUserList", mSelectUserList);
                bundle.putString("type", "write");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dismiss();
                break;

            case R.id.btnDmail :
                // Mail shares the note user limit and its warning text.
                if(!PermissionUtil.checkMaxNoteUserCount(mContext, mSelectUserList.size())) {
                    Toast.makeText(mContext, String.format(getResources().getString(R.string.string_orgalluser_d_f_warning_maxnoteuserover), PermissionUtil.getMaxNoteUserCount(mContext)), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(mContext, WriteDmailActivity.class);
                bundle.putSerializable("selectUserList", mSelectUserList);
                bundle.putString("type", "write");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }

    /**
     * Adapter whose rows show one listed user each, with a delete button that removes that user.
     */
    private class OrgAllUserListDialogFragmentAdapter extends NSBBaseAdapter {
        public OrgAllUserListDialogFragmentAdapter(Context context) {
            super(context);

            // Points the base adapter's dataList at the shared list, so removals and loads are
            // seen without copying.
            dataList = mSelectUserList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reads straight from the shared list by position rather than through dataList.
            final UserInfo userInfo = mSelectUserList.get(position);

            if(convertView == null) {
                // A recycled row view is reused; a new one is inflated with no parent only when
                // none is given.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_user_confirm, null);
            }
            NSBUserImageView userImage = (NSBUserImageView) ViewHolder.get(convertView, R.id.userImage);
            TextView userName = (TextView) ViewHolder.get(convertView, R.id.userName);
            BootstrapButton btnDel = (BootstrapButton) ViewHolder.get(convertView, R.id.btnDel);
            TextView userGrade = (TextView) ViewHolder.get(convertView, R.id.userGrade);
            TextView myStatus = (TextView) ViewHolder.get(convertView, R.id.myStatus);

            userImage.setUserImage(mContext, userInfo.NUR_UUID, userInfo.NUR_THUMB_PIC);
            userName.setText(userInfo.NUR_NIC);
            // Removes by the position the row had when it was bound, then refreshes, which may
            // close the dialog if it was the last user.
            btnDel.setOnClickListener(v -> {
                mSelectUserList.remove(position);
                mAdapter.notifyDataSetChanged();
            });

            // Grade is shown in brackets, e.g. "Staff" becomes "[Staff]", and hidden when empty.
            if(userInfo.CGG_NAME.isEmpty()) userGrade.setVisibility(View.GONE);
            else {
                userGrade.setVisibility(View.VISIBLE);
                userGrade.setText("["+userInfo.CGG_NAME+"]");
            }

            // Status text follows the same rule: hidden when empty, shown as is otherwise.
            if(userInfo.NUR_STATUS.isEmpty()) myStatus.setVisibility(View.GONE);
            else {
                myStatus.setVisibility(View.VISIBLE);
                myStatus.setText(userInfo.NUR_STATUS);
            }

            // Weak references to this row's views are added to the base adapter's mRecycleList on
            // every bind, including rebinds of a recycled row.
            mRecycleList.add(new WeakReference<>(userImage));
            mRecycleList.add(new WeakReference<>(userName));
            mRecycleList.add(new WeakReference<>(btnDel));
            mRecycleList.add(new WeakReference<>(userGrade));
            mRecycleList.add(new WeakReference<>(myStatus));

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            if (mSelectUserList.size() < 1) {
                dismiss();
            }
            super.notifyDataSetChanged();
        }
    }
}
