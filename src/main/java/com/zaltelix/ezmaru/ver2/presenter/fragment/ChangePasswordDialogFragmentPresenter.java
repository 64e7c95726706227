/*
 * Password-change dialog contract: a three-string action on the presenter, and view actions for
 * resource-id errors, generic errors and success.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;

public interface ChangePasswordDialogFragmentPresenter {

    Action3<String, String, String> changePassword();

    interface View {
        Action1<Integer> showErrorResId();
        Action0 showError();
        Action0 onSuccessChangePassword();
    }
}
