/*
 * Presenter contract for a file list: reloading or switching search by file type, plus loading the
 * next data.
 */
package com.zaltelix.ezmaru.ver2.presenter;

public interface FileListPresenter extends RecyclerPresenter
{
    interface View
    {
        void refresh();
        void onError();
    }

    /**
     * 데이터를 갱신
     */
    void reloadData(String fileType);

    void changeSearchType(String fileType);

    @Override
    void loadNextData();
}
