/*
 * Runs the "more" menu screen, where each row opens another activity and the logout button asks
 * for confirmation before logging out. On every resume it asks the injected presenter for badge
 * counts and user info, and it fetches the server's app version to decide whether to show the
 * update badge. The presenter talks back through the MoreFragmentPresenter.View methods, which
 * return Rx actions that toggle badges, show an error toast, open the profile or leave for the
 * login screen. Injection happens in onCreate and must come before onResume, because onResume uses
 * the presenter.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.AlarmActivity;
import com.zaltelix.ezmaru.ver2.activities.BookmarkActivity;
import com.zaltelix.ezmaru.ver2.activities.FileListActivity;
import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.activities.NoticeActivity;
import com.zaltelix.ezmaru.ver2.activities.ProfileActivity;
import com.zaltelix.ezmaru.ver2.activities.SettingActivity;
import com.zaltelix.ezmaru.ver2.activities.VersionInfoActivity;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicFragment;
import com.zaltelix.ezmaru.ver2.dagger.fragment.DaggerMoreFragmentComponent;
import com.zaltelix.ezmaru.ver2.dagger.fragment.MoreFragmentModule;
import com.zaltelix.ezmaru.ver2.databinding.FragmentMoreBinding;
import com.zaltelix.ezmaru.ver2.poll.PollListActivity;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenter;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class MoreFragment extends NSBBasicFragment
        implements View.OnClickListener, MoreFragmentPresenter.View {

    /**
     * Assigned by the Dagger component in onCreate, so it is null until then and must not be used
     * in earlier callbacks.
     */
    @Inject
    MoreFragmentPresenter presenter;

    /**
     * Set in onCreateView; the Rx actions and versionHandler all touch its views, so they rely on
     * the view still existing when they run.
     */
    FragmentMoreBinding binding;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module receives this fragment both as a context source and as the presenter's View,
        // which lets the presenter call back into the action methods below.
        DaggerMoreFragmentComponent.builder().
                moreFragmentModule(new MoreFragmentModule(getContext(), this)).
                build().
                inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every row and the logout button share this fragment as listener, and onClick tells them
        // apart by view id.
        binding.linearProfile.setOnClickListener(this);
        binding.linearAlarm.setOnClickListener(this);
        binding.linearAlarm.setOnClickListener(this);
        binding.linearVersion.setOnClickListener(this);
        binding.linearSetting.setOnClickListener(this);
        binding.linearFile.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        binding.linearBookmark.setOnClickListener(this);
        binding.linearPoll.setOnClickListener(this);
        binding.linearNotice.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Calling these on each resume refreshes the badges and profile data after the user comes
        // back from a child activity; both requests use the session's user UUID.
        presenter.getMenuBadgeCount(app.sessionManager.getUserUuid());
        presenter.getUserInfo(app.sessionManager.getUserUuid());

        // The result comes back through versionHandler, which compares it with the installed
        // version.
        app.taskManager.GetAppVersionTask(mContext, versionHandler);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no branch fall through and do nothing.
        int view = v.getId();
        if (view == R.id.linear_profile) {
            // Unlike the other rows, the profile is not opened with a direct intent; it goes
            // through the presenter, and startProfileActivity is the View callback that builds the
            // ProfileActivity intent.
            presenter.profileClicked();
        } else if (view == R.id.linear_alarm) {
            Intent intent = new Intent(mContext, AlarmActivity.class);
            startActivity(intent);
        } else if (view == R.id.linear_notice) {
            startActivity(new Intent(mContext, NoticeActivity.class));
        } else if (view == R.id.linear_version) {
            Intent intent = new Intent(mContext, VersionInfoActivity.class);
            startActivity(intent);
        } else if (view == R.id.linear_setting) {
            Intent intent = new Intent(mContext, SettingActivity.class);
            startActivity(intent);
        } else if (view == R.id.linear_file) {
            Intent intent = new Intent(mContext, FileListActivity.class);
            startActivity(intent);
        } else if (view == R.id.btn_logout) {
            // presenter.logout() runs only if the user accepts the confirmation dialog; cancelling
            // leaves the session untouched.
            DialogInterface.OnClickListener listener = (dialog, which) -> presenter.logout();
            app.getConfirmDialog(mContext, "로그아웃 하시겠습니까?", listener).show();
        } else if (view == R.id.linear_bookmark) {
            Intent intent = new Intent(mContext, BookmarkActivity.class);
            startActivity(intent);
        } else if (view == R.id.linear_poll) {
            Intent intent = new Intent(mContext, PollListActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public Action0 onError() {
        return () -> RxToast.toastError(mContext).call();
    }

    @Override
    public Action1<Boolean> visibleNoticeBadge() {
        // RxView.visibility maps true to VISIBLE and false to GONE, so a hidden badge takes no
        // layout space.
        return show -> RxView.visibility(binding.badgeNotice).call(show);
    }

    @Override
    public Action1<Boolean> visibleAlarmBadge() {
        return show -> RxView.visibility(binding.badgeAlarm).call(show);
    }

    @Override
    public Action1<String> showUserImg() {
        return s -> {
        };
    }

    @Override
    public Action0 onLogout() {
        // App state is cleared first, then LoginActivity starts with NEW_TASK and CLEAR_TASK so
        // the old task's activities are removed and Back cannot return to them; finish() also ends
        // the host activity.
        return () -> {
            app.logout();
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        };
    }

    /**
     * Any difference between the installed version and the trimmed "VERSION" value shows the
     * badge, whether the server version is newer or older. For example, installed "1.2.0" and
     * response "1.2.1 " gives "1.2.1" after trim, which is not equal, so the badge is shown. A
     * missing key or a JSON error is caught and printed, and the badge keeps its previous
     * visibility.
     */
    private NSBAsyncHttpResponseHandler versionHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            try {
                if (!DeviceHelper.getAppVersionNumber(MoreFragment.this.getContext()).equals(response.getString("VERSION").trim())) {
                    binding.badgeUpdate.setVisibility(View.VISIBLE);
                } else {
                    binding.badgeUpdate.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServerErrorDetected(String message) {
        }
    };

    @Override
    public Action1<UserInfo> startProfileActivity() {
        // The user is passed as a Serializable extra under "userInfo", so ProfileActivity has to
        // read it with that same key.
        return user -> {
            Intent intent = new Intent(mContext, ProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo",user);
            intent.putExtras(bundle);
            startActivity(intent);
        };
    }
}
