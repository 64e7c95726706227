/*
 * A list presenter whose View can refresh itself and report the index of a selected user.
 */
package com.zaltelix.ezmaru.ver2.presenter;

public interface UserListPresenter extends RecyclerPresenter {
    interface View {
        void refresh();
        void onUserSelected(int index);
    }
}
