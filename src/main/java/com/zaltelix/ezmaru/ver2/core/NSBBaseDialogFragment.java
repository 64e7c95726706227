package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base dialog fragment. mContext is the host activity and app the application, both set in
 * onCreate, as in NSBBasicFragment.
 */
public abstract class NSBBaseDialogFragment extends DialogFragment {
	protected Context mContext;

	protected EZMaruApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		app = EZMaruApplication.getInstance();
	}

}
