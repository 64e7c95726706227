/*
 * Contract for the login screen: the presenter sends login and device-version requests, and the
 * view receives each result.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import com.zaltelix.ezmaru.ver2.beans.LoginInfo;
import com.zaltelix.ezmaru.ver2.core.network.Response;

public interface LoginPresenter {

    void doLogin(String userId, String pwd);
    void doDeviceVersionUpdate();

    interface View {
        void onSuccessLogin(LoginInfo loginInfo);
        void onResultDeviceVersionUpdate(Response response);
    }
}
