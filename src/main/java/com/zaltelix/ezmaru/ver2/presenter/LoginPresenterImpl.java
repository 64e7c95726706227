/*
 * Sends the login request and the device version update request through the REST API object, then
 * hands each result to the View. Both methods build a string map of form values from the device
 * and the user input and pass the call to NetworkRequest, whose callback forwards the data
 * unchanged.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;
import android.os.Build;

import com.zaltelix.ezmaru.ver2.beans.LoginInfo;
import com.zaltelix.ezmaru.ver2.core.network.Response;
import com.zaltelix.ezmaru.ver2.core.network.RestApis;
import com.zaltelix.ezmaru.ver2.util.DeviceHelper;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.network.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenterImpl implements LoginPresenter {

    private Context context;
    private View view;
    private RestApis restApis;

    @Inject
    public LoginPresenterImpl(Context context, View view, RestApis restApis) {
        this.context = context;
        this.view = view;
        this.restApis = restApis;
    }

    @Override
    public void doLogin(String userId, String pwd) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("j_username", userId);
        // The password goes through getHashHexString before it is put in the map; the user id is
        // sent as given.
        params.put("j_password", NSBStringUtil.getHashHexString(pwd));
        params.put("deviceId", DeviceHelper.getDeviceId(context));
        params.put("deviceType", "A");
        params.put("deviceName", Build.MODEL);

        // Only a success callback is given here, so NetworkRequest decides what happens on
        // failure.
        NetworkRequest.performAsyncRequest(
                restApis.LoginTask(params), (data) -> view.onSuccessLogin(data));
    }

    @Override
    public void doDeviceVersionUpdate() {
        // 언어 설정 읽기..
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        // Maps the device language to the code the server expects: "ko" gives "1042", "ja" gives
        // "1041", and "en" or any other language, such as "fr", gives "1033".
        if("ko".equals(locale)) locale = "1042";
        else if("en".equals(locale)) locale = "1033";
        else if("ja".equals(locale)) locale = "1041";
        else locale = "1033";

        Map<String,String> param = new HashMap<String,String>();
        param.put("ndtDid", DeviceHelper.getDeviceId(context));
        param.put("ndtVersion", DeviceHelper.getAppVersionNumber(context));
        param.put("ndtOsVersion", String.valueOf(Build.VERSION.RELEASE));
        param.put("ndtLang", locale);

        NetworkRequest.performAsyncRequest(
                restApis.DeviceVersionUpdate(param), (data) -> view.onResultDeviceVersionUpdate(data));
    }
}
