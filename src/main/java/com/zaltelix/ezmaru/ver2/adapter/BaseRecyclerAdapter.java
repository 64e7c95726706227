/*
 * Generic base for list adapters that keeps items in mDataList and exposes them through the
 * BaseModel operations and refresh(). It also wires click, long-click and load-more callbacks onto
 * each bound row. Listeners are read when an event happens, so they can be set or replaced after
 * rows are bound, and a null listener turns the event into a no-op.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.core.BaseModel;
import com.zaltelix.ezmaru.ver2.core.RecyclerAdapterView;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerItemClickListener;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerItemLongClickListener;
import com.zaltelix.ezmaru.ver2.ui.OnRecyclerLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter implements BaseModel<T>, RecyclerAdapterView {
    protected List<T> mDataList = new ArrayList<>();

    protected OnRecyclerItemClickListener onRecyclerItemClickListener;
    protected OnRecyclerItemLongClickListener onRecyclerItemLongClickListener;
    protected OnRecyclerLoadMoreListener onRecyclerLoadMoreListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Asks for more items when the second-to-last row binds, e.g. position 8 of 10. Lists with
        // fewer than two items never trigger it.
        if (position == (getItemCount() - 2)) {
            if(onRecyclerLoadMoreListener != null) {
                onRecyclerLoadMoreListener.onLoadMore(this);
            }
        }

        // The lambda captures the position as it was when the row was bound, and passes this
        // adapter along with it.
        holder.itemView.setOnClickListener(v -> {
            if(onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onItemClick(this, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if(onRecyclerItemLongClickListener != null) {
                return onRecyclerItemLongClickListener.onItemLongClick(this,position);
            }

            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    public OnRecyclerItemClickListener getOnRecyclerItemClickListener() {
        return onRecyclerItemClickListener;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public OnRecyclerItemLongClickListener getOnRecyclerItemLongClickListener() {
        return onRecyclerItemLongClickListener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener onRecyclerItemLongClickListener) {
        this.onRecyclerItemLongClickListener = onRecyclerItemLongClickListener;
    }

    public OnRecyclerLoadMoreListener getOnRecyclerLoadMoreListener() {
        return onRecyclerLoadMoreListener;
    }

    public void setOnRecyclerLoadMoreListener(OnRecyclerLoadMoreListener onRecyclerLoadMoreListener) {
        this.onRecyclerLoadMoreListener = onRecyclerLoadMoreListener;
    }

    /**
     * The data methods only change mDataList. Call refresh(), which runs notifyDataSetChanged, to
     * show the change.
     */
    @Override
    public void add(T item) {
        mDataList.add(item);
    }

    @Override
    public T remove(int position) {
        return mDataList.remove(position);
    }

    @Override
    public void removeAll() {
        mDataList.clear();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getSize() {
        return mDataList.size();
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }
}
