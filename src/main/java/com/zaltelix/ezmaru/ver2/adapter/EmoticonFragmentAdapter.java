/*
 * Builds the fragment pages and tab icons for a tabbed emoticon picker, sized from the
 * EMOTICON_GROUP_INFO array of a JSON object. The constructor turns that array into one page per
 * group plus a final default page, with a matching icon array. getItem, getPageTitle and
 * getPageIconResId all index into that array. An index equal to its last slot selects the default
 * fragment and the "basic" title, and every other index selects a group fragment.
 */
package com.zaltelix.ezmaru.ver2.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.EmoticonDefaultFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.EmoticonNewDialogFragment;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmoticonFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
	/**
	 * Static, so it is shared by every instance and holds the page count set by the most recently
	 * constructed adapter that parsed its JSON.
	 */
	public static int NUM_PAGES = 4;
	private int[] ICONS = { R.drawable.emotion_wku_001_x3, R.drawable.ezmaru_com_02, R.drawable.ezmaru_com_03, R.drawable.emotion_smile };
	private int mNumPages = ICONS.length;
	private Context mContext;
	private String emoticonType;
	private JSONObject emotiObj;
	
	public EmoticonFragmentAdapter(FragmentManager fm, Context context, String emoticonType, JSONObject emotiObj) {
		super(fm);
		this.emoticonType = emoticonType;
		mContext = context;
		this.emotiObj = emotiObj;
		setEmoticonInfo(emotiObj);
	}
	
	private void setEmoticonInfo(JSONObject emotiObj){
		try {
			JSONArray emotiArray = emotiObj.getJSONArray("EMOTICON_GROUP_INFO");
			// Length is the group count plus one; for 2 groups that gives pages 0 and 1 for the
			// groups and page 2 for the default.
			int[] tmpIcon = new int[emotiArray.length()+1];
			int tmpPageNum = emotiArray.length()+1;
			for(int i=0; i< emotiArray.length(); i++){
				// Cycles the four starting icons, so group 5 (index 4) gets the same icon as group
				// 1.
				tmpIcon[i] = ICONS[i % ICONS.length];
			}
			tmpIcon[emotiArray.length()] = R.drawable.emotion_smile;
			ICONS = tmpIcon;
			NUM_PAGES = tmpPageNum;
			mNumPages = tmpPageNum;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public int getCount() {
		return mNumPages;
	}

	@Override
	public Fragment getItem(int position) {
		// Compares with the icon array length, so a different-length array passed to setPageIcon
		// moves which page counts as the default one.
		if (position == ICONS.length-1) {
			return EmoticonDefaultFragment.newInstance(emoticonType);
		}else{
			return EmoticonNewDialogFragment.newInstance(emoticonType, position, emotiObj);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (position == ICONS.length-1) {
			return NSBStringUtil.getStringResource(mContext, R.string.string_chatchangebackground_a_type_basic);
		}else{
			return NSBStringUtil.getStringResource(mContext, R.string.string_chatchangebackground_a_type_image);			
		}
	}

	@Override
	public int getPageIconResId(int position) {
		return ICONS[position];
	}

	/**
	 * Does not change getCount, so the array needs at least as many entries as there are pages, or
	 * getPageIconResId goes out of bounds.
	 */
	public void setPageIcon(int[] icons) {
		ICONS = icons;
	}
}
