/*
 * Pairs a drawable id, a title and a badge count for one drawer menu row, and builds the fixed
 * list of rows.
 */
package com.zaltelix.ezmaru.ver2.beans;

import com.zaltelix.ezmaru.ver2.R;

import java.util.ArrayList;

public class DrawerMenuItem {

	public int mIconResource;
	public String mTitle;
	public int mBadeCount;
	
	public DrawerMenuItem() {
		mIconResource = 0;
		mTitle = "";
		mBadeCount = 0;
	}
	
	public DrawerMenuItem(int mIconResource, String mTitle, int mBadeCount) {
		this.mIconResource = mIconResource;
		this.mTitle = mTitle;
		this.mBadeCount = mBadeCount;
	}
	
	/**
	 * Returns six items, or seven when isMemo is true; the memo row sits fourth, so each later
	 * row's index moves up by one, for example settings is index 5 without it and 6 with it. Every
	 * badge count starts at 0.
	 */
	public static ArrayList<DrawerMenuItem> GetDrawerMenuList(boolean isMemo) {
		ArrayList<DrawerMenuItem> aList = new ArrayList<DrawerMenuItem>();
		aList.add(new DrawerMenuItem(R.drawable.menu_user, "친구 목록", 0));
		aList.add(new DrawerMenuItem(R.drawable.menu_chat, "D-Talk 목록", 0));
		aList.add(new DrawerMenuItem(R.drawable.menu_email3, "D-Link 목록", 0));
		if (isMemo == true) {
			aList.add(new DrawerMenuItem(R.drawable.menu_memo, "메모 목록", 0));
		}
		aList.add(new DrawerMenuItem(R.drawable.menu_alarm, "알림 목록", 0));
		aList.add(new DrawerMenuItem(R.drawable.menu_file, "파일 목록",0));
		aList.add(new DrawerMenuItem(R.drawable.menu_setting, "설정",0));
		return aList;
	}
}
