/*
 * Loads a chat room's file list page by page into a shared model and tells the view when to
 * redraw. reloadData sets the mode and search value, bumps a generation counter and requests page
 * 1 with a reset. loadNextData requests the next page only when the model is full up to the
 * current page. A response is dropped if a reload happened after its request was sent, so stale
 * pages do not reach the model.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatFileFragmentPresenterImpl implements ChatFileFragmentPresenter {
    private Context context;
    private ChatFileFragmentPresenter.View view;
    private BaseModel<Photo> baseModel;
    private String scode;

    @Inject
    public ChatFileFragmentPresenterImpl(Context context, View view, BaseModel<Photo> baseModel, String scode) {
        this.context = context;
        this.view = view;
        this.baseModel = baseModel;
        this.scode = scode;
    }

    private String loadType;
    /**
     * A 1-based current page that loadNextData compares against the model size.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String searchType = "file";
    private String searchValue ="";
    /**
     * Incremented on each reload; a response is applied only if the counter still equals the value
     * captured when its request was sent.
     */
    private int generation = 0;

    @Override
    public void reloadData(String mode, String searchValue) {
        this.loadType = mode;
        this.searchValue = searchValue;

        generation++;
        pageNo = 1;
        loadData(pageNo, true);
    }

    @Override
    public void loadData(int pageNo, boolean isReset) {
        NSBTaskManager nsbTaskManager = new NSBTaskManager();
        final int requestGeneration = generation;

        HashMap<String, String> params = new HashMap<>();
        params.put("mafScode", scode);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("mode", loadType);
        params.put("searchValue", searchValue);
        params.put("searchType", searchType);

        NSBAsyncHttpResponseHandler responseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String strMsg) {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject jsonResult) {
                // For example, a request sent at generation 2 is ignored once a reload has raised
                // the counter to 3.
                if (requestGeneration != generation) {
                    return;
                }
                try {
                    // The list is cleared when the reply arrives rather than when the reload
                    // starts, so old items stay visible until new data is ready.
                    if (isReset) {
                        baseModel.removeAll();
                    }

                    JSONArray jsonArray = new JSONArray(jsonResult.getString("LIST"));
                    // The empty flag is set only when both this page and the list are empty.
                    view.showEmptyView().call(jsonArray.length() == 0 && baseModel.getSize() == 0);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonData = jsonArray.getJSONObject(i);

                        Photo item = new Photo(jsonData);
                        baseModel.add(item);
                    }

                    view.refresh().call();
                } catch (Exception e) {
                    view.showError().call();
                    e.printStackTrace();
                }
            }
        };
        nsbTaskManager.GetChatAllImages(context, params, responseHandler);
    }

    @Override
    public void loadNextData() {
        int modelSize = baseModel.getSize();
        // For example, pageNo 2 with pageSize 20 needs at least 40 items; 35 means the last page
        // was short, so there is nothing more to fetch.
        if (modelSize < pageSize * pageNo) {
            return ;
        }

        pageNo++;
        loadData(pageNo, false);
    }


    @Override
    public void changeSearchType(String searchType) {
        this.searchType = searchType;
    }

}
