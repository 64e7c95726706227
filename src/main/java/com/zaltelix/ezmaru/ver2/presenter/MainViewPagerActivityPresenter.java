/*
 * Contract for the main pager screen: the presenter fetches badge counts, version status and
 * permissions, and the view returns the actions that show each badge.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import rx.functions.Action0;
import rx.functions.Action1;

public interface MainViewPagerActivityPresenter {

    void getAppVersion();
    void getMenuBadgeCount(String status);
    void getMyPermission(String status);

    interface View {
        Action0 showError();
        Action1<Boolean> showBadgeMessage();
        Action1<Boolean> showBadgeDmail();
        Action1<Boolean> showBadgeAlarm();
        Action1<Boolean> showBadgeNote();
    }
}
