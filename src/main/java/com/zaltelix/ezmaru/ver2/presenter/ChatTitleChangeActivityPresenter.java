/*
 * Presenter contract for renaming a chat; results reach the view through its error and new-title
 * callbacks.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import rx.functions.Action0;
import rx.functions.Action1;

public interface ChatTitleChangeActivityPresenter
{
    interface View
    {
        Action0 onError();
        Action1<String> onChangeChatTitle();
    }

    void changeChatTitle(String code, String title);
}
