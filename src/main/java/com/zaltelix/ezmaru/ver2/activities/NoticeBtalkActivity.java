/*
 * Lists notices in a two-line SimpleAdapter list, and tapping a row opens the notice in a dialog.
 * onCreate sets up the list and empty view and starts the request. The response handler fills two
 * parallel lists: Notice objects for the dialogs and string maps for the adapter. Both lists are
 * rebuilt on each response, and the adapter is told to refresh afterwards.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Notice;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBaseActivity;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 공지사항 (설정).
 * The operator's notices from /mobile/notice/noticelist, newest as the server sends them. A row
 * shows the title with writer and date; tapping it shows the notice text.
 */
public class NoticeBtalkActivity extends NSBBaseActivity {

    private ListView listview;
    private View emptyView;

    /**
     * Parallel to mRows: index i in both lists always describes the same notice, so a tapped
     * position can look up the Notice directly.
     */
    private ArrayList<Notice> mDataList = new ArrayList<Notice>();
    /**
     * Each map holds "title" and "info", which the adapter puts in text1 and text2 of
     * simple_list_item_2.
     */
    private List<Map<String, String>> mRows = new ArrayList<Map<String, String>>();
    private SimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_btalk);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle("공지사항");

        listview = (ListView) findViewById(R.id.listview);
        emptyView = findViewById(R.id.emptyView);

        mAdapter = new SimpleAdapter(mContext, mRows, android.R.layout.simple_list_item_2,
                new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2});
        listview.setAdapter(mAdapter);
        // The empty view shows until rows arrive, so it also stays visible when the request fails
        // or returns no notices.
        listview.setEmptyView(emptyView);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notice notice = mDataList.get(position);
                new AlertDialog.Builder(mContext)
                        .setTitle(notice.NTN_TITLE)
                        .setMessage(notice.NTN_CONTENT)
                        .setPositiveButton(android.R.string.ok, null)
                        .create()
                        .show();
            }
        });

        // noticeListHandler is a field initializer, so it already exists when onCreate runs.
        app.taskManager.GetNoticeList(mContext, noticeListHandler);
    }

    private NSBAsyncHttpResponseHandler noticeListHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String result) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject response) {
            try {
                // getString also returns an array value as its JSON text, so this parses whether
                // "LIST" arrives as a string or as an array.
                JSONArray list = new JSONArray(response.getString("LIST"));
                // Both lists are cleared together so a repeat response replaces the rows instead
                // of adding to them, and the lists stay aligned.
                mDataList.clear();
                mRows.clear();
                for (int i = 0; i < list.length(); i++) {
                    Notice notice = new Notice(list.getJSONObject(i));
                    mDataList.add(notice);

                    Map<String, String> row = new HashMap<String, String>();
                    row.put("title", notice.NTN_TITLE);
                    // Writer and formatted date are joined by two spaces, for example "Kim
                    // <makeRegdateString result>".
                    row.put("info", notice.NTN_UNAME + "  " + NSBStringUtil.makeRegdateString(mContext, notice.NTN_REGDATE));
                    mRows.add(row);
                }
                // The adapter is told to refresh once, after the loop, instead of once per row.
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                NSBLog.Exception(e);
            }
        }
    };
}
