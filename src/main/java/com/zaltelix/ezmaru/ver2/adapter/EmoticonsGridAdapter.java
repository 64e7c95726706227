/*
 * Shows one page of emoticon drawables in a grid and reports clicks as emoticon strings.
 * EmoticonsPagerAdapter hands it a slice of up to 25 drawable ids together with the page number.
 * On a click, the page number and the cell position are turned into a global index. That index,
 * together with emotiType, is looked up through EmoticonUtils, and the listener receives the
 * resulting string.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;

import java.util.ArrayList;

public class EmoticonsGridAdapter extends BaseAdapter {

    /**
     * Callback that receives the emoticon string for the tapped cell, not its drawable id.
     */
    public interface EmoticonKeyClickListener {
        void emoticonKeyClickedIndex(String emoticonKey);
    }

    private EZMaruApplication app;
    private int pageNumber;
    Context mContext;
    private ArrayList<Integer> paths;
    EmoticonKeyClickListener mListener;
    private String emotiType = "type1";

    /**
     * data holds only this page's drawable ids, and pageNumber must be the page's index for the
     * click lookup to land on the right emoticon.
     */
    public EmoticonsGridAdapter(Context context, ArrayList<Integer> data, int pageNumber, EmoticonKeyClickListener listener, String emotiType) {
    	this.mContext = context;
    	paths = data;
        this.pageNumber = pageNumber;
        app = EZMaruApplication.getInstance();
        mListener = listener;
        this.emotiType = emotiType;
    }
    
    @Override
    public int getCount() {
    	return paths.size();
    }

    @Override
    public Integer getItem(int position) {
    	return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }
    
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	if (view == null) {
    		// Inflated without a parent, so a recycled view is reused as is and only a fresh one
    		// is inflated.
    		view = LayoutInflater.from(mContext).inflate(R.layout.emoticons_item, null);
    	}
    	Integer path = paths.get(position);
    	ImageView imageview = ViewHolder.get(view, R.id.item);
    	// Each item is a local drawable resource id, which is also stored as the image's tag.
    	app.imageManager.loadLocalDrawable(imageview, path);
    	imageview.setTag(path.intValue());
    	// A new listener is set on every bind, which replaces the one left on a recycled view from
    	// its old position.
    	imageview.setOnClickListener(v->{
			try {
				// 25 matches the page size in EmoticonsPagerAdapter; page 2, cell 3 gives index
				// 53. If the lookup or the listener throws, the click only prints the trace.
				mListener.emoticonKeyClickedIndex(EmoticonUtils.getEmoticonStringAtIndex(pageNumber * 25 + position, emotiType));				
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
    	return view;
    }

}
