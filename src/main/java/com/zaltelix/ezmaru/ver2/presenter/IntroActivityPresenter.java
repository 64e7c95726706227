/*
 * Contract for the intro screen: the presenter checks the app version and deletes temp files, and
 * the view returns the actions run for each outcome.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import rx.functions.Action0;
import rx.functions.Action1;

public interface IntroActivityPresenter {

    void getVersion();
    void deleteTempFile(String path);


    interface View {
        Action0 onContinue();
        Action0 forgeryCheck();
        Action1<String> showNewVersionMessage();
        Action0 showError();
        Action0 rootingCheckMsg();
    }
}
