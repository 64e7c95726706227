/*
 * Image-loading listener that fades a loaded bitmap in over 1000 ms the first time each URI
 * completes and shows later loads of that URI directly. The record of seen URIs is static, so it
 * is shared by every instance and lasts for the process. It is a synchronized list.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Displays {@link Bitmap} in {@link ImageView} with animation for the first display
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// A failed or empty load (null bitmap) is neither animated nor recorded, so a later
			// successful load of that URI still fades in.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 1000);
				displayedImages.add(imageUri);
			}
		}
	}
}
