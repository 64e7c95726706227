/*
 * Drives a more-menu screen by fetching the user's info and badge counts and by logging out over
 * the network, each through its own task manager and handler. getUserInfo caches the parsed user
 * in a field that profileClicked reads, so the profile opens only after that fetch has succeeded;
 * before then a click does nothing. Server errors from any of these calls go to the view's onError
 * action, and a completed logout goes to onLogout.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class MoreFragmentPresenterImpl implements MoreFragmentPresenter {
    private Context context;
    private View view;
    /**
     * Null until a getUserInfo reply parses; replaced on each successful fetch.
     */
    private UserInfo userInfo;

    @Inject
    public MoreFragmentPresenterImpl(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void profileClicked() {
        // Ignores clicks made before the user info has arrived or when parsing it failed.
        if (userInfo != null) {
            view.startProfileActivity().call(userInfo);
        }
    }

    @Override
    public void getMenuBadgeCount(String myUuid) {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();
        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                view.onError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
            }
        };

        nsbTaskManager.GetMenuBadegeCount(context, myUuid, responseHandler);
    }

    @Override
    public void getUserInfo(String myUuid) {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();
        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                view.onError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
                try {
                    // A parse failure keeps the previous value, which may still be null.
                    userInfo = new UserInfo(jsonResult.getJSONObject("LIST"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        nsbTaskManager.GetUserInfo(context, myUuid, responseHandler);
    }

    @Override
    public void logout() {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();
        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                view.onError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
                // The view reacts only after the server has confirmed the logout.
                view.onLogout().call();
            }
        };

        nsbTaskManager.LogoutTask(context, responseHandler);
    }

}
