/*
 * Shows one page of emoticon images in a grid, loaded from the network. Each item is a file name
 * that is appended to the origin_url string resource plus a fixed emoticon folder path. Glide
 * fetches the resulting URL into the cell. EmoticonsPagerAdapter2 supplies slices of up to 200
 * names. A tap shows the full URL in a toast instead of reporting it to a listener.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import java.util.ArrayList;

public class EmoticonsGridAdapter2 extends BaseAdapter {

    private EZMaruApplication app;
    private int pageNumber;
    Context mContext;
    private ArrayList<String> paths;
    private String emotiType = "type1";

    public EmoticonsGridAdapter2(Context context, ArrayList<String> data, int pageNumber,String emotiType) {
    	this.mContext = context;
    	paths = data;
        this.pageNumber = pageNumber;
        app = EZMaruApplication.getInstance();
        this.emotiType = emotiType;
    }
    
    @Override
    public int getCount() {
    	return paths.size();
    }

    @Override
    public String getItem(int position) {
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
    		// Uses the animated-item layout, unlike EmoticonsGridAdapter, and reuses the view
    		// whenever one is passed in.
    		view = LayoutInflater.from(mContext).inflate(R.layout.emoticons_item_ani, null);
    	}
    	String path = paths.get(position);
		String originURL = NSBStringUtil.getStringResource(mContext, R.string.origin_url);
		// With a file name such as "a.gif", the result is the origin URL followed by the fixed
		// folder and then "a.gif".
		String staticEmotiImgUrl = originURL+"/resources/emoticon/wu_ac_kr/01/"+path;
    	
    	ImageView imageview = ViewHolder.get(view, R.id.item);
    	// Glide ties the load to mContext and replaces any earlier request on this recycled
    	// ImageView.
    	Glide.with(mContext).load(staticEmotiImgUrl).into(imageview);
    	imageview.setOnClickListener(v->{
			try {
				// Shows the built URL as a toast; any exception is only printed.
				RxToast.toast(mContext).call(staticEmotiImgUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
    	return view;
    }

}
