/*
 * Backs an image-picking grid of CustomGallery items loaded from local storage. data holds every
 * shown item, and dataList holds the selected ones in the order they were picked. Each item's
 * isSeleted flag mirrors whether it is in dataList, and selectAll and changeSelection update both
 * together. getView reads the flag to dim the thumbnail and show the select box, and reads the
 * item's position in dataList to show its pick number. Weak references to each bound view are
 * collected so recycle can release them later.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.CustomGallery;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.databinding.GalleryItemBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	private EZMaruApplication app;
	private Context mContext;
	private boolean isActionMultiplePick;
	/**
	 * All items shown in the grid, replaced as a whole by addAll.
	 */
	private ArrayList<CustomGallery> data;
	/**
	 * Selected items in pick order; getSelected returns this list itself, not a copy.
	 */
	private ArrayList<CustomGallery> dataList;
	/**
	 * Weak references to views bound in getView, kept for recycle; each getView call adds three
	 * entries.
	 */
	private List<WeakReference<View>> mRecycleList;

	public class ViewHolder {
		private GalleryItemBinding binding;
		public int position;
		public ViewHolder(GalleryItemBinding binding) {
			this.binding = binding;
		}
	}

	public GalleryAdapter(Context context) {
		mContext = context;
		// Clears the shared ImageLoader disk and memory caches each time an adapter is
		// constructed.
		clearCache();
		data = new ArrayList<CustomGallery>();
		dataList = new ArrayList<CustomGallery>();
		app = EZMaruApplication.getInstance();
		mRecycleList = new ArrayList<WeakReference<View>>();
	}

	public void recycle() {
		for (final WeakReference<View> ref : mRecycleList) {
			RecycleUtils.recursiveRecycle(ref.get());
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public CustomGallery getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setMultiplePick(boolean isMultiplePick) {
		isActionMultiplePick = isMultiplePick;
	}

	/**
	 * Sets every isSeleted flag and keeps dataList in step: selecting appends the items not yet
	 * picked, in grid order, and deselecting takes them out.
	 */
	public void selectAll(boolean selection) {
		for (int i = 0; i < data.size(); i++) {
			data.get(i).isSeleted = selection;
			if (!selection) {
				dataList.remove(data.get(i));
			} else if (!dataList.contains(data.get(i))) {
				dataList.add(data.get(i));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns true for an empty grid, because no item fails the check.
	 */
	public boolean isAllSelected() {
		boolean isAllSelected = true;

		for (int i = 0; i < data.size(); i++) {
			if (!data.get(i).isSeleted) {
				isAllSelected = false;
				break;
			}
		}

		return isAllSelected;
	}

	public boolean isAnySelected() {
		boolean isAnySelected = false;

		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).isSeleted) {
				isAnySelected = true;
				break;
			}
		}

		return isAnySelected;
	}

	public ArrayList<CustomGallery> getSelected() {
		return dataList;
	}

	/**
	 * Swaps only the shown items; dataList and the items' isSeleted flags are left as they were.
	 */
	public void addAll(ArrayList<CustomGallery> files) {
		try {
			data.clear();
			data.addAll(files);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	public void changeSelection(int position) {
		CustomGallery item = data.get(position);
		if(item.isSeleted){
			item.isSeleted = false;
			// A selected item is always in dataList, because selection through this method or
			// selectAll adds it there.
			dataList.remove(dataList.indexOf(item));
		}else{
			// Blocks a new pick once five are already selected, with a warning toast; selectAll
			// does not apply this limit.
			if (getSelectedCount() > 4) {
				RxToast.toastResId(mContext).call(R.string.string_gallery_ad_warning_attempmaxcount);
				return;
			}
			item.isSeleted = true;
			dataList.add(item);
		}
		notifyDataSetChanged();
	}
	
	public int getSelectedCount(){
		return dataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomGallery item = getItem(position);
		ViewHolder vh;
		if (convertView == null) {
			GalleryItemBinding binding = GalleryItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
			vh = new ViewHolder(binding);
			convertView = binding.getRoot();
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.position = position;
		vh.binding.imgQueue.setTag(position);
		try {
			// Clears the previous image first, so a recycled cell does not show the old thumbnail
			// while the new one loads.
			vh.binding.imgQueue.setImageDrawable(null);
			app.imageManager.loadLocalThumbNailFileImage(vh.binding.imgQueue, item.orisdcardPath);
			if(item.isSeleted) {
				vh.binding.imgQueue.setAlpha(0.7f);
				vh.binding.selectBox.setVisibility(View.VISIBLE);
			} else {
				vh.binding.imgQueue.setAlpha(1.0f);
				vh.binding.selectBox.setVisibility(View.GONE);
			}
			// Pick order is 1-based; an unselected item gives index -1, so its label reads "0"
			// while the select box is hidden.
			final int index = dataList.indexOf(item);
			vh.binding.count.setText(String.valueOf(index + 1));
			
			mRecycleList.add(new WeakReference<View>(vh.binding.imgQueue));
			mRecycleList.add(new WeakReference<View>(vh.binding.selectBox));
			mRecycleList.add(new WeakReference<View>(vh.binding.count));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Clears the app-wide caches of the shared ImageLoader, not just this grid's images.
	 */
	public void clearCache() {
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Empties only the shown items; dataList keeps any selections.
	 */
	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

}
