/*
 * Progress dialog whose static show builds it with the ProgressHUD theme and progress_hud layout,
 * sets message, cancel behaviour, centered position and dim, then displays it;
 * onWindowFocusChanged starts the spinner animation.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;

public class ProgressHUD extends Dialog {
	
	public ProgressHUD(Context context) {
		super(context);
	}
	
	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Runs on every focus change, gained or lost, and assumes the layout is set and the spinner's
	 * background is an AnimationDrawable.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();
	}
	
	public void setMessage(CharSequence message) {
		// A null or empty message leaves the message view as it was rather than hiding it.
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
			txt.invalidate();
		}
	}
	
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);	
		
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		
		// An empty message hides the text view so only the spinner shows.
		if (message == null || message.length() == 0) {
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) dialog.findViewById(R.id.message);
			txt.setText(message);
		}
		
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// 0.2 dims the content behind the dialog lightly; 0 would leave it undimmed.
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		
		return dialog;		
	}
}
