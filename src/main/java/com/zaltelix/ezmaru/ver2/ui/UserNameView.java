/*
 * Compound view that inflates linear_username_short as its single child and exposes three public
 * TextViews; both constructors share init.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;

public class UserNameView extends LinearLayout {
	public TextView mTvUserName;
	public TextView mTvUserGrade;
	public TextView mTvUserExtra;	
	
	public UserNameView(Context context) {
		super(context);
		init(context);
	}

	public UserNameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {		
		LayoutInflater inflater = LayoutInflater.from(context);
		// With a null root the inflated root's layout attributes are ignored and default params
		// apply on addView.
		View view = inflater.inflate(R.layout.linear_username_short, null);
        mTvUserName = (TextView)view.findViewById(R.id.userName);
        mTvUserGrade = (TextView)view.findViewById(R.id.userGrade);
        mTvUserExtra = (TextView)view.findViewById(R.id.userExtra);
        
        addView(view);		
	}
}
