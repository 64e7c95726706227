/*
 * Contract for fetching a version string: the presenter hands it to onGetAppVersion, or calls
 * onError on failure.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import rx.functions.Action0;
import rx.functions.Action1;

public interface VersionInfoActivityPresenter {

    void getAppVersion();

    interface View {
        Action1<String>  onGetAppVersion();
        Action0 onError();
    }
}
