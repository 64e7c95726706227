/*
 * Generic RecyclerView holder base: each subclass binds one item of type T into the held view
 * through onBindView.
 */
package com.zaltelix.ezmaru.ver2.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindView(T item);
}
