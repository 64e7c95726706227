/*
 * Shows one poll in detail and lets the user vote on it. onCreate wires the toolbar and the
 * RecyclerView to a PollGroupAdapter, then loadData fetches the poll for the "code" intent extra
 * and fills the header views and one adapter row per option group. The adapter calls back through
 * PollViewListener. onPollSelectUserClicked opens PollSelectUserListDialogFragment.
 * onPollSelectTask posts a vote, after which reloadData clears the adapter and fetches the same
 * poll again, so the screen redraws from server state after every vote attempt.
 */
package com.zaltelix.ezmaru.ver2.poll;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.adapter.PollGroupAdapter;
import com.zaltelix.ezmaru.ver2.beans.Poll;
import com.zaltelix.ezmaru.ver2.beans.PollGroup;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.ActivityPollDetailBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.DividerItemDecoration;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollDetailActivity extends NSBBasicActivity
        implements NSBRecycleViewListener, PollGroupAdapter.PollViewListener {
    private ActivityPollDetailBinding binding;
    private PollGroupAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_poll_detail);
        mAdapter = new PollGroupAdapter(this, this, this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle("설문조사");
        binding.listview.setHasFixedSize(false);
        binding.listview.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.listview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.listview.setAdapter(mAdapter);

        final String code = getIntent().getStringExtra("code");
        loadData(code);
    }

    /**
     * The clear comes first because loadData only appends rows; without it a reload after voting
     * would show every option group twice.
     */
    public void reloadData(){
        mAdapter.clear();
        final String code = getIntent().getStringExtra("code");
        loadData(code);
    }

    private void loadData(String code) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("npsScode", code);
        // The poll is requested by its code, sent as npsScode; on a server error only a toast is
        // shown and the existing rows are left as they are.
        app.taskManager.GetPollDetailTask(this, map, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String message) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                try {
                    // The header fields and the option arrays below both come from the LIST object
                    // of the response.
                    Poll poll = new Poll(data.getJSONObject("LIST"));

                    //--### HEADER
                    RxTextView.text(binding.tvName.mTvUserName).call(poll.NUR_NIC);
                    RxTextView.text(binding.tvName.mTvUserGrade).call(poll.NUP_NAME);
                    RxTextView.text(binding.tvContents).call(poll.NPS_CONTENTS);
                    RxImageView.profileImg(mContext, binding.ivUserImage, poll.NPS_UID).call(poll.NUR_THUMB_PIC);

                    //-- 설문 완료 여부
                    if (poll.POLL_END_YN.equals("Y")) {
                        binding.tvComplate.setBackgroundResource(R.drawable.background_poll_complate);
                        RxTextView.text(binding.tvComplate).call("종료");
                    } else {
                        binding.tvComplate.setBackgroundResource(R.drawable.background_poll_ing);
                        RxTextView.text(binding.tvComplate).call("진행중");
                    }
                    // A value other than "Y" or "N" sets neither label, so tvInfo keeps whatever
                    // text the layout gave it.
                    if(poll.NPU_POLL_FLAG.equals("Y")) {
                        RxTextView.text(binding.tvInfo).call("투표함");
                    }else if(poll.NPU_POLL_FLAG.equals("N")) {
                        RxTextView.text(binding.tvInfo).call("투표안함");
                    }

                    // NPS_END_REGDATE is read as a yyyyMMdd-style string, with characters 4–5 as
                    // the month and 6–7 as the day. If the string is shorter than eight
                    // characters, substring throws, the catch leaves string_end_date empty, and
                    // the label shows only the prefix.
                    String string_end_date = "";
                    try {
                        StringBuilder builder = new StringBuilder();
                        string_end_date = builder.append(poll.NPS_END_REGDATE.substring(4, 6))
                                .append("월 ")
                                .append(poll.NPS_END_REGDATE.substring(6, 8))
                                .append("일")
                                .toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RxTextView.text(binding.tvEndDate).call("마감일 : " + string_end_date);
                    RxTextView.text(binding.tvRegdate).call(NSBStringUtil.makeRegdateString(mContext, poll.NPS_START_REGDATE));

                    //--### LIST
                    data = data.getJSONObject("LIST");
                    JSONArray arrayGroup = data.getJSONArray("SELECT_LIST_INFO_GROUP");
                    JSONArray arrayList = data.getJSONArray("SELECT_LIST_INFO");

                    // Each group gets the poll's RECEIVE_USER_COUNT and POLL_END_YN and is handed
                    // the whole SELECT_LIST_INFO array. ITEM_LIST is cleared first so that
                    // addItemList starts from an empty list.
                    for (int i = 0; i < arrayGroup.length(); i++) {
                        PollGroup item = new PollGroup(arrayGroup.getJSONObject(i));
                        item.ITEM_LIST.clear();
                        item.POLL_USER_TOTAL_COUNT = poll.RECEIVE_USER_COUNT;
                        item.POLL_END_YN = poll.POLL_END_YN;
                        item.addItemList(arrayList);
                        mAdapter.addItem(item);
                    }

                    // An exception anywhere above skips this line, so rows added before the
                    // failure stay in the adapter without a change notification.
                    mAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void onLastItemVisibled() {

    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onPollSelectUserClicked(String code, String title) {
        // The code and title travel as fragment arguments, which the dialog reads once its view is
        // created.
        PollSelectUserListDialogFragment fragment = new PollSelectUserListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "PollSelectUserListDialogFragment");
    }

    @Override
    public void onPollSelectTask(final String code, String scode, String ccode, String duplication, String data) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("npcCode", code);
        map.put("npcScode", scode);
        map.put("npcCcode", ccode);

        //--### 중복선택 여부
        map.put("duplication", duplication);

        //--#### 체크
        map.put("data", data);

        // Both outcomes call reloadData, so the screen refetches and shows the server's current
        // state even after a failed vote.
        app.taskManager.PollSelectTask(this, map, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String message) {
                RxToast.toastError(mContext).call();
                reloadData();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject data) {
                reloadData();
            }
        });
    }
}
