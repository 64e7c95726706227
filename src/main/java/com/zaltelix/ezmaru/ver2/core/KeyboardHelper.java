package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class KeyboardHelper {

	/**
	 * Hides the soft keyboard from the window that holds the given view.
	 */
	public static void hide(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
