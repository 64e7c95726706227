/*
 * Base LinearLayout for detail-screen headers: keeps the context and the application singleton,
 * and leaves subclasses to build their views in init and fill them in refreshHeader.
 */
package com.zaltelix.ezmaru.ver2.detail;

import android.content.Context;
import android.widget.LinearLayout;

import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

public abstract class NSBBaseDetailHeader extends LinearLayout {
	protected EZMaruApplication app;
	protected Context mContext;

	public NSBBaseDetailHeader(Context context) {
		super(context);
		mContext = context;
		app = EZMaruApplication.getInstance();
	}

	public abstract void init();
	public abstract void refreshHeader(Object data);
}
