/*
 * Shows a list of poll groups, each cell holding the poll's title, a flags line and one newly
 * built PollView row per poll option. The caller appends data through addItem. onBindViewHolder
 * reads it back by position and hands the group to the holder's bind. Taps on an option's count
 * button or its radio button are not handled here. They become calls on the PollViewListener given
 * at construction, carrying the option's codes so the host can act on them.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zaltelix.ezmaru.ver2.beans.PollGroup;
import com.zaltelix.ezmaru.ver2.beans.PollItem;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.CellPollgroupBinding;
import com.zaltelix.ezmaru.ver2.poll.PollView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;

import java.util.ArrayList;

public class PollGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<PollGroup> mDataList;
    private NSBRecycleViewListener mListener;

    private PollViewListener pollViewListener;
    /**
     * Callbacks raised from bind. onPollSelectUserClicked fires when the count of a signed option
     * with at least one vote is tapped. onPollSelectTask fires when the radio button of an open
     * poll is tapped, and its POLL_YN holds the requested new state, not the current one.
     */
    public interface PollViewListener {
        public void onPollSelectUserClicked(String code, String contents);
        public void onPollSelectTask(String code, String scode, String ccode, String NPI_DUPLICATION_FLAG, String POLL_YN);
    }

    public PollGroupAdapter(Context context, NSBRecycleViewListener listener, PollViewListener pollViewListener) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mListener = listener;
        this.pollViewListener = pollViewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CellPollgroupBinding binding = CellPollgroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PollGroupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PollGroup pollGroup = mDataList.get(position);
        ((PollGroupViewHolder) holder).bind(pollGroup);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public PollGroup getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Only appends to the backing list, so the RecyclerView shows the new row after the caller
     * issues a notify call; clear, by contrast, notifies by itself.
     */
    public void addItem(PollGroup item) {
        mDataList.add(item);
    }

    public void removeAtIndex(int index) { mDataList.remove(index); }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public class PollGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CellPollgroupBinding binding;

        public PollGroupViewHolder(final CellPollgroupBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(final PollGroup msg){
            RxTextView.text(binding.tvTitle).call(msg.NPI_TITLE);

            // The flags line is built from two Y/N flags. Duplication Y gives the multiple-choice
            // label, and unsigned Y appends a space and the anonymous label. So unsigned alone
            // yields a string that starts with a space, and neither flag gives an empty line.
            String mPollInfo = msg.NPI_DUPLICATION_FLAG.equals("Y") ? "복수선택" : "";
            mPollInfo = msg.NPI_UNSIGNED_FLAG.equals("Y") ? mPollInfo + " 무기명" : mPollInfo;
            RxTextView.text(binding.tvInfo).call(mPollInfo);

            // A recycled holder still contains the option rows of the group it showed before;
            // without clearing, rows would pile up across binds.
            binding.liItem.removeAllViews();

            for(int i=0;i<msg.ITEM_LIST.size();i++) {
                PollView pollView = new PollView(mContext);
                final PollItem pollItem = msg.ITEM_LIST.get(i);
                RxTextView.text(pollView.tvContents).call(pollItem.NPC_CONTENTS);
                RxTextView.text(pollView.btnPollUserCount).call(String.format("%s명", pollItem.NPC_COUNT));

                // A count of zero ignores the tap. For an unsigned poll the voter list is withheld
                // and a toast is shown instead of calling the listener.
                RxView.clicks(pollView.btnPollUserCount).subscribe($ -> {
                    if(Integer.valueOf(pollItem.NPC_COUNT) > 0) {
                        if(msg.NPI_UNSIGNED_FLAG.equals("Y")) {
                            RxToast.toast(mContext).call("무기명 설문입니다");
                        }else{
                            pollViewListener.onPollSelectUserClicked(pollItem.NPC_CODE, pollItem.NPC_CONTENTS);
                        }
                    }
                });

                // The value sent is the inverse of the user's current choice: an option already
                // chosen (MY_POLL_YN Y) is shown checked and a tap sends N, while an unchosen one
                // sends Y.
                String POLL_YN;
                if(pollItem.MY_POLL_YN.equals("Y")) {
                    pollView.rbPollYn.setChecked(true);
                    POLL_YN = "N";
                } else {
                    pollView.rbPollYn.setChecked(false);
                    POLL_YN = "Y";
                }

                // Once the poll has ended, the radio button is disabled and gets no listener. Each
                // PollView is newly created, so no listener from an earlier bind can remain on it.
                if(msg.POLL_END_YN.equals("Y")) {
                    pollView.rbPollYn.setEnabled(false);
                } else {
                    final String POLL_YN_final = POLL_YN;
                    pollView.rbPollYn.setOnClickListener(v -> pollViewListener.onPollSelectTask(pollItem.NPC_CODE, pollItem.NPC_SCODE, pollItem.NPC_CCODE, msg.NPI_DUPLICATION_FLAG, POLL_YN_final));
                    pollView.rbPollYn.setEnabled(true);
                }

                // Both counts arrive as strings and are parsed as floats. With 10 total voters and
                // an option count of 3, the bar fills to 3 of 10.
                pollView.rpProgress.setMax(Float.valueOf(msg.POLL_USER_TOTAL_COUNT));
                pollView.rpProgress.setProgress(Float.valueOf(pollItem.NPC_COUNT));
                binding.liItem.addView(pollView);
            }
        }

        @Override
        public void onClick(View v) {
        }
    }
}
