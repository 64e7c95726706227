/*
 * Shows share groups fetched from the server in a vertical RecyclerView with divider lines.
 * onCreate sets the toolbar title from the intent, builds the list and requests groups of type "G"
 * using the intent's code and loadtype. getGroupHandler then turns each GROUP_LIST entry into a
 * Group and adds it to mAdapter.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.ShareGroupListAdapter;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivitySelectedGroupListBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecorationNew;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectedGroupListActivity extends NSBBasicActivity   {


    private ShareGroupListAdapter mAdapter ;

    ArrayList<Group> selectedGroupList ;

    ActivitySelectedGroupListBinding binding ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_selected_group_list);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(getIntent().getStringExtra("title"));

        // Reads the grouplist extra and falls back to an empty list when it is absent.
        selectedGroupList = (ArrayList<Group>) getIntent().getSerializableExtra("grouplist");

        if (selectedGroupList == null) {
            selectedGroupList = new ArrayList<>();
        }

        mAdapter = new ShareGroupListAdapter(mContext);

        DividerItemDecorationNew didn = new DividerItemDecorationNew(app.getApplicationContext());
        didn.setDrawLineColor(1, Color.parseColor("#efefef"));
        didn.setOffsetItem(0, 0, 0, 0);

        binding.listview.addItemDecoration(didn);
        binding.listview.setHasFixedSize(true);
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        String loadtype = getIntent().getStringExtra("loadtype");
        app.taskManager.GetShareGroupAndUserList(mContext, getIntent().getStringExtra("code"), loadtype, "G", getGroupHandler);
    }


    /**
     * Created during field initialization, so it already exists when onCreate passes it to the
     * request.
     */
    private NSBAsyncHttpResponseHandler getGroupHandler = new NSBAsyncHttpResponseHandler() {
        @Override
        public void onServerErrorDetected(String ErrorMessage) {
            RxToast.toastError(mContext).call();
        }

        @Override
        public void onDataReceiveSuccess(JSONObject data) {
            // Locks on the handler instance, so two replies are parsed one at a time.
            synchronized (this) {
                try {
                    // GROUP_LIST arrives as a string holding a JSON array, so it is parsed a
                    // second time here.
                    JSONArray group_object_list = new JSONArray(data.getString("GROUP_LIST"));

                    String groupCode = "";

                    Group g = null;
                    for (int i = 0; i < group_object_list.length(); i++) {
                        // NCG_FULLNAME becomes the displayed text and NCG_CODE the id.
                        groupCode = group_object_list.getJSONObject(i).getString("NCG_FULLNAME");
                        g = new Group();
                        g.id = (group_object_list.getJSONObject(i).getString("NCG_CODE"));
                        g.text = (groupCode);
                        mAdapter.addItem(g);
                    }
                    // The list refreshes once after the loop. If a JSONException stops parsing
                    // midway, items already added stay in the adapter but this refresh is skipped.
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


}
