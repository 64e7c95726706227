/*
 * Lists polls, with header rows mixed in, in a RecyclerView, choosing a header or poll cell by
 * each Poll's CELL_TYPE. PollViewHolder.bind shows the author, grade, text and picture, an ended
 * or in-progress badge, whether the user voted, a month-and-day deadline and the start date.
 * Binding the second-to-last row asks the listener for more data, and tapping a poll reports its
 * adapter position.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Poll;
import com.zaltelix.ezmaru.ver2.core.NSBRecycleViewListener;
import com.zaltelix.ezmaru.ver2.databinding.CellPollBinding;
import com.zaltelix.ezmaru.ver2.databinding.HeaderUserlistBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

public class PollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder > {

    public static final int CELL_TYPE_HEADER = 0;
    public static final int CELL_TYPE_POLL = 1;

    private Context mContext;
    private ArrayList<Poll> mDataList;

    private NSBRecycleViewListener mListener;

    public PollAdapter(Context context, NSBRecycleViewListener listener) {
        mContext = context;
        mDataList = new ArrayList<>();
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CELL_TYPE_HEADER) {
            // Header
            return new HeaderViewHolder(HeaderUserlistBinding.inflate(inflater, parent, false));
        } else if (viewType == CELL_TYPE_POLL) {
            // Poll cell
            return new PollViewHolder(CellPollBinding.inflate(inflater, parent, false));
        }
        // Any view type besides the two constants yields null, so every item must carry CELL_TYPE
        // 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires on each bind of the row second from the end, so a list of one row never requests
        // more.
        if (position == getItemCount() -2) {
            mListener.onLastItemVisibled();
        }
        Poll item = mDataList.get(position);
        if (getItemViewType(position) == CELL_TYPE_HEADER) {
            ((HeaderViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == CELL_TYPE_POLL) {
            ((PollViewHolder)holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public Poll getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * addItem and removeAtIndex change only the list, and callers must notify the RecyclerView
     * themselves. clear, by contrast, notifies on its own.
     */
    public void addItem(Poll item) {
        mDataList.add(item);
    }

    public void removeAtIndex(int index) {
        mDataList.remove(index);
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).CELL_TYPE;
    }

    public class PollViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CellPollBinding binding;

        public PollViewHolder(CellPollBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(this);
        }

        public void bind(final Poll item) {

            binding.tvName.mTvUserName.setText(item.NUR_NIC);
            binding.tvName.mTvUserGrade.setText(item.NUP_NAME);
            binding.tvContents.setText(item.NPS_CONTENTS);

            RxImageView.profileImg(mContext, binding.ivUserImage, item.NPS_UID).call(item.NUR_THUMB_PIC);

            // 투표종료여부 (N:진행중, Y:종료)
            if(item.POLL_END_YN.equals("Y")){
                // Any POLL_END_YN other than "Y" is treated as still running.
                binding.tvComplate.setBackgroundResource(R.drawable.background_poll_complate);
                binding.tvComplate.setText("종료");
            } else {
                binding.tvComplate.setBackgroundResource(R.drawable.background_poll_ing);
                binding.tvComplate.setText("진행중");
            }

            // 투표여부
            if(item.NPU_POLL_FLAG.equals("Y")){
                // A flag other than "Y" or "N" leaves the text from this holder's previous bind in
                // place.
                binding.tvInfo.setText("투표함");
            } else if(item.NPU_POLL_FLAG.equals("N")){
                binding.tvInfo.setText("투표안함");
            }

            // 마감일
            String endDate = "";
            try {
                // Expects a yyyyMMdd-style string, where characters 4–5 give the month and 6–7 the
                // day. A shorter or null value throws; the trace is printed and the label shows
                // its prefix with an empty date.
                endDate = new StringBuilder().append(item.NPS_END_REGDATE.substring(4, 6)).append("월 ").append(item.NPS_END_REGDATE.substring(6, 8)).append("일").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.tvEndDate.setText("마감일 : "+endDate);
            // 등록일
            binding.tvRegdate.setText(NSBStringUtil.makeRegdateString(mContext, item.NPS_START_REGDATE));


        }


        @Override
        public void onClick(View view) {
            // Reports RecyclerView.NO_POSITION (-1) if the row is tapped while an adapter change
            // is pending.
            mListener.onClick(view, getAdapterPosition());
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private HeaderUserlistBinding binding;

        public HeaderViewHolder(HeaderUserlistBinding itemBinding) {
            super(itemBinding.getRoot());

            binding = itemBinding;
        }

        public void bind(final Poll item) {
            // Header rows display only TITLE and have no click handling.
            binding.title.setText(item.TITLE);
        }
    }
}
