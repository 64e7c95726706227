/*
 * Shows drawer menu entries, each with a title, an icon and an optional count badge, from a list
 * handed in by the caller. Tapping a row's title reports the view and its position to the
 * OnItemClickListener supplied at construction.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.DrawerMenuItem;

import java.util.ArrayList;

public class MenuDrawerAdapter extends RecyclerView.Adapter<MenuDrawerAdapter.ViewHolder> {

    private ArrayList<DrawerMenuItem> mDataList;
    private OnItemClickListener       mListener;

    // 리스너 인터페이스
    public interface  OnItemClickListener {
        void onClick(View v, int position);
    }

    public MenuDrawerAdapter(ArrayList<DrawerMenuItem> list, OnItemClickListener listener) {
        // Keeps the caller's list itself, so later changes to that list appear only after the
        // caller notifies this adapter.
        mDataList = list;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View           view     = inflater.inflate(R.layout.drawer_list_item, parent, false);
        ViewHolder     vh       = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DrawerMenuItem item = mDataList.get(position);
        holder.mTitleView.setText(item.mTitle);

        // A zero or negative count hides the badge with INVISIBLE rather than GONE, so the badge
        // view still takes its space in the row layout.
        if (item.mBadeCount>0) {
            holder.mBadgeView.setText(String.valueOf(item.mBadeCount));
            holder.mBadgeView.setVisibility(View.VISIBLE);
        } else {
            holder.mBadgeView.setVisibility(View.INVISIBLE);
        }

        holder.mIconView.setImageResource(item.mIconResource);

        // Only the title view is clickable, and the position is captured at bind time. If rows
        // move without a rebind, the listener receives the old position.
        holder.mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

            mTitleView = (TextView) itemView.findViewById(R.id.title);
            mIconView = (ImageView) itemView.findViewById(R.id.icon);
            mBadgeView = (TextView) itemView.findViewById(R.id.badge);
        }

        public ImageView mIconView;
        public TextView  mTitleView;
        public TextView  mBadgeView;

    }
}
