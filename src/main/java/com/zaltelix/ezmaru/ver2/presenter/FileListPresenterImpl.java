/*
 * Loads a paged, searchable list of Photo items from the gallery list endpoint into a shared
 * BaseModel, then tells the View to refresh or to show an error. loadData posts one page of 50
 * items with the current search type and value. Its callback appends the parsed items, sets isMore
 * from the page size and clears isLoading. loadNextData asks for the following page only when more
 * items are expected and no request is pending. Both reloadData overloads empty the model and
 * restart from page 1, and a click on an item opens it in a file viewer once a permission check
 * passes.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.app.Activity;
import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBHttpClientUtil;
import com.zaltelix.ezmaru.ver2.core.network.RestApis;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.FileViewHelper;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileListPresenterImpl implements FileListPresenter {

    private Context context;
    private View view;
    private RestApis restApis;
    private BaseModel<Photo> baseModel;

    /**
     * Number of the page most recently requested, starting at 1. loadNextData increments it before
     * each request, and both reloadData overloads set it back to 1.
     */
    private int pageNo = 1;
    /**
     * Set from the moment loadData sends a request until its success or error callback runs;
     * loadNextData starts no other page while it is true.
     */
    private boolean isLoading = false;
    /**
     * Becomes false once a page returns fewer than 50 items; loadNextData then does nothing until
     * a reload sets it true again.
     */
    private boolean isMore = true;

    /**
     * Sent as searchType on every request. changeSearchType only stores a new value, which takes
     * effect on the next loadData, for example through a reload.
     */
    private String searchType = "file";
    private String searchValue = "";

    @Inject
    public FileListPresenterImpl(
            Context context, View view, RestApis restApis, BaseModel<Photo> baseModel
    ) {
        this.context = context;
        this.view = view;
        this.restApis = restApis;
        this.baseModel = baseModel;
    }

    @Override
    public void onItemClick(int position) {
        // The context is cast to Activity, so this presenter must be built with an Activity
        // context or the cast throws; the viewer opens only when the check returns true.
        if (CommonUtil.checkPermission((Activity) context, 3)) {
            FileViewHelper.openFileView(context, baseModel.getItem(position));
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void loadData(int pageNo) {
        isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(50));
        params.put("mode", "total");
        params.put("searchValue", searchValue);
        params.put("searchType", searchType);
        params.put("cCode", "");
        params.put("sCode", "");
        params.put("fileMode", "");

        NSBHttpClientUtil.post(context, "/mobile/gallery/galleryListExt", params,
                new NSBAsyncHttpResponseHandler() {

                    @Override
                    public void onServerErrorDetected(String jsonMsg) {
                        isLoading = false;
                        view.onError();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject response) {
                        try {
                            // LIST is read as a string and parsed. If parsing fails or any item
                            // fails, the catch logs it and reports onError, and items added before
                            // the failure stay in the model.
                            JSONArray jsonArray = new JSONArray(response.getString("LIST"));
                            for( int i=0; i<jsonArray.length(); i++) {
                                Photo item = new Photo(jsonArray.getJSONObject(i));
                                baseModel.add(item);
                            }
                            // A full page signals there may be more. A page of 50 items keeps
                            // isMore true, so the next call asks for another page, while 37 items
                            // set it false and paging stops.
                            isMore = jsonArray.length() >= 50;
                            view.refresh();
                        } catch (Exception e) {
                            NSBLog.Exception(e);
                            view.onError();
                        } finally {
                            // Runs after both successful and failed parsing, so a bad response
                            // does not leave paging blocked.
                            isLoading = false;
                        }
                    }
                });
    }

    @Override
    public void loadNextData() {
        if (!isMore) return;
        if (isLoading) return;
        // The pre-increment means page 1 from a reload is followed by pages 2, 3 and so on.
        loadData(++pageNo);
    }

    @Override
    public void reloadData() {
        // Items are cleared before the new first page arrives, so the callback appends to an empty
        // model instead of to the old results.
        baseModel.removeAll();
        pageNo = 1;
        isLoading = false;
        isMore = true;
        loadData(pageNo);
    }

    @Override
    public void reloadData(String searchValue) {
        // The new value is used by the loadData call below and by every later page, until another
        // search replaces it.
        this.searchValue = searchValue;
        baseModel.removeAll();
        pageNo = 1;
        isLoading = false;
        isMore = true;
        loadData(pageNo);
    }

    @Override
    public void changeSearchType(String searchType) {
        this.searchType = searchType;
    }
}
