/*
 * Shows a list of Photo beans in a RecyclerView, creating FileViewHolder rows and binding each one
 * to its item.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.viewholder.FileViewHolder;

public class FileAdapter extends BaseRecyclerAdapter<Photo> {
	
	@Override
	public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return FileViewHolder.newInstance(parent);
	}

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Lets the base adapter run its own bind logic first; the holder is then cast, which works
		// because this adapter's onCreateViewHolder only returns FileViewHolder.
		super.onBindViewHolder(holder, position);
		FileViewHolder vh = (FileViewHolder)holder;
		vh.onBindView(getItem(position));
    }

}
