/*
 * Compound view that inflates linear_username_long as its single child and exposes four public
 * TextViews for callers to fill; the code and XML constructors both run init.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;

public class UserLongNameView extends LinearLayout {
	public TextView mTvUserName;
	public TextView mTvUserGrade;
	public TextView mTvUserExtra;
	public TextView mTvUserExtra2;
	
	public UserLongNameView(Context context) {
		super(context);
		init(context);
	}

	public UserLongNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {		
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null root drops the layout root's own layout attributes, so addView
		// gives it this LinearLayout's default wrap-content params.
		View view = inflater.inflate(R.layout.linear_username_long, null);
        mTvUserName = (TextView)view.findViewById(R.id.userName);
        mTvUserGrade = (TextView)view.findViewById(R.id.userGrade);
        mTvUserExtra = (TextView)view.findViewById(R.id.userExtra);
        mTvUserExtra2 = (TextView)view.findViewById(R.id.userExtra2);
        
        addView(view);		
	}
}
