/*
 * Presenter contract for a profile popup: two toggle tasks, and view callbacks that redraw the
 * icon or report failure.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;

public interface BottomProfilePopupViewPresenter {

    void favoriteUserTask();
    void friendUserTask();

    interface View {
        void setFavIcon(UserInfo userInfo, boolean isFavorite);
        void onError();
    }
}
