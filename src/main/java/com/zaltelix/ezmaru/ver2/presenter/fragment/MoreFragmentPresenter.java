/*
 * More-menu screen contract: the presenter fetches badge counts and user info, opens the profile
 * and logs out, and the view receives each outcome as an Rx action, one per kind of result.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;

import rx.functions.Action0;
import rx.functions.Action1;

public interface MoreFragmentPresenter {
    interface View {
        Action0 onError();

        Action1<String> showUserImg();
        Action1<UserInfo> startProfileActivity();
        Action1<Boolean> visibleAlarmBadge();
        Action1<Boolean> visibleNoticeBadge();
        Action0 onLogout();
    }

    void getMenuBadgeCount(String myUuid);

    void getUserInfo(String myUuid);

    void profileClicked();

    void logout();
}
