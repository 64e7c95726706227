/*
 * Toggles the favorite and friend state of one injected user over the network and reports the
 * outcome to the view. Each task builds a new task manager and an anonymous response handler, then
 * chooses the add or remove request from the user's current Y/N flag. The favorite flow waits for
 * the server to return the new flag. The friend flow flips the flag right after sending and flips
 * it back if the server reports an error, so its handlers read the already-updated value.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;

import javax.inject.Inject;

import org.json.JSONObject;

public class BottomProfilePopupViewPresenterImpl implements BottomProfilePopupViewPresenter {
    private Context context;
    private BottomProfilePopupViewPresenter.View view;
    private UserInfo userInfo;


    @Inject
    public BottomProfilePopupViewPresenterImpl(Context context, BottomProfilePopupViewPresenter.View view, UserInfo userInfo) {
        this.context = context;
        this.view = view;
        this.userInfo = userInfo;
    }

    @Override
    public void favoriteUserTask() {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();

        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                view.onError();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
                try {
                    // The flag comes from the response, not from inverting the local value; for
                    // example, it becomes "N" after an unfavorite request, so the icon follows the
                    // server.
                    userInfo.FAVORITE_YN = jsonResult.getString("FAVORITE_YN");
                    view.setFavIcon(userInfo, userInfo.FAVORITE_YN.equals("Y"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (userInfo.FAVORITE_YN.equals("Y")) {
            nsbTaskManager.UnFavoriteUserTask(context, userInfo.NUR_UUID, responseHandler);
        } else {
            nsbTaskManager.FavoriteUserTask(context, userInfo.NUR_UUID, responseHandler);
        }
    }

    @Override
    public void friendUserTask() {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();

        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                // Undoes the flip made when the request was sent; for example, "Y" set on an add
                // goes back to "N".
                userInfo.FRIEND_YN = userInfo.FRIEND_YN.equals("Y") ? "N" : "Y";
                view.onError();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
                try {
                    //1. 친구추가 성공시
                    if (userInfo.FRIEND_YN.equals("Y")) {
                        RxToast.toast(context).call(context.getResources().getString(R.string.string_addfriend));
                    }else{  //2. 친구삭제 성공시
                        RxToast.toast(context).call(context.getResources().getString(R.string.string_removefriend));
                    }
                    view.setFavIcon(userInfo, userInfo.FRIEND_YN.equals("Y"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (userInfo.FRIEND_YN.equals("Y")) {
            nsbTaskManager.FriendAddAndDelete(context, "delete", userInfo.NUR_UUID, responseHandler);
            // Flipped before any reply arrives, so both handlers above see the new state.
            userInfo.FRIEND_YN="N";
        }else {
            nsbTaskManager.FriendAddAndDelete(context, "add", userInfo.NUR_UUID, responseHandler);
            userInfo.FRIEND_YN="Y";
        }
    }
}
