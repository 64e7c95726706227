/*
 * Mini profile dialog contract: fetch a user by id, then the view shows the user or an error.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;

public interface MiniProfileDialogFragmentPresenter {

    void getUserInfo(String nur_uuid);


    interface View {
        void onError();

        void showUserInfo(UserInfo userInfo);
    }
}
