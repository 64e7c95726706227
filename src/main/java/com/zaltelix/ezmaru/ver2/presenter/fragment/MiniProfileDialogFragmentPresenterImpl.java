/*
 * Fetches one user's profile for a mini profile dialog and hands it to the view. getUserInfo sends
 * the id through a new task manager, and the handler parses the reply's LIST object into a
 * UserInfo. Server errors and parse errors both end in onError.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class MiniProfileDialogFragmentPresenterImpl implements MiniProfileDialogFragmentPresenter {
    private Context context;
    private View view;


    @Inject
    public MiniProfileDialogFragmentPresenterImpl(Context context, View view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getUserInfo(String myUuid) {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();
        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                view.onError();
            }
            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
                try {
                    UserInfo userInfo = new UserInfo(jsonResult.getJSONObject("LIST"));
                    view.showUserInfo(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    view.onError();
                }
            }
        };

        nsbTaskManager.GetUserInfo(context, myUuid, responseHandler);
    }
}
