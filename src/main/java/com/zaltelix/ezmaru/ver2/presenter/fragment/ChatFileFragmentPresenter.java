/*
 * Contract for a paged, searchable chat file list: the presenter loads, pages, reloads and sets
 * the search type, and the view shows errors, refreshes and toggles an empty state.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import rx.functions.Action0;
import rx.functions.Action1;

public interface ChatFileFragmentPresenter {
    void loadData(int pageNo,boolean isReset);
    void loadNextData();
    void reloadData(String mode,String searchValue);
    void changeSearchType(String searchType);

    interface View {
        Action0 showError();
        Action0 refresh();
        Action1<Boolean> showEmptyView();
    }
}
