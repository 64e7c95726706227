/*
 * Lists groups by their text in cells built from CellGroupBinding, with each row read by position
 * from the public mDataList. Each cell's count view gets a fixed label and is hidden. It also
 * carries a click handler that opens OrganizationUserListActivity for that group in its calendar
 * view type, passing the group's id and text as extras.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.activities.OrganizationUserListActivity;
import com.zaltelix.ezmaru.ver2.beans.Group;
import com.zaltelix.ezmaru.ver2.databinding.CellGroupBinding;

import java.util.ArrayList;

public class ShareGroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Public, so callers may fill or edit the list directly. getItemCount reads its size on every
     * call, and the screen shows changes only after the adapter is notified.
     */
    public ArrayList<Group> mDataList;

    public ShareGroupListAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        CellGroupBinding binding = CellGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ShareGroupViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Group item = getItem(position);
        ((ShareGroupViewHolder) holder).bind(item);
    }

    @Override
    public int getItemCount() { return mDataList.size(); }

    public Group getItem(int position) { return mDataList.get(position); }

    public void addItem(Group item) { mDataList.add(item); }

    public void clear() { mDataList.clear(); }

    public class ShareGroupViewHolder extends RecyclerView.ViewHolder {
        private CellGroupBinding binding;

        public ShareGroupViewHolder(CellGroupBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Group item){
            binding.title.setText(item.text);
            binding.userCount.setText("보기");
            // The count view is hidden again on every bind, so a recycled cell never shows it
            // either.
            binding.userCount.setVisibility(View.GONE);
            binding.userCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target activity receives the group id under code, its text under title
                    // and the fixed value calendar under viewtype.
                    Intent intent = new Intent(mContext, OrganizationUserListActivity.class);
                    intent.putExtra("code", item.id);
                    intent.putExtra("title", item.text);
                    intent.putExtra("viewtype", "calendar");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
