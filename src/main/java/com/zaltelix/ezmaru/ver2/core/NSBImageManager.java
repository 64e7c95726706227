/*
 * Displays images into ImageViews. One method fetches a server-hosted attachment through Glide and
 * attaches a session cookie header; the rest pass drawable resources or local files to the
 * Universal Image Loader singleton. The constructor builds the shared display option sets once,
 * and each load method picks one of them. The Universal Image Loader singleton must be initialized
 * before any of those methods run, or displayImage throws.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.PersistentCookieStore;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.ui.AnimateFirstDisplayListener;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.apache.http.cookie.Cookie;

/**
 * ImageLoader 유틸
 */

public class NSBImageManager 
{
	private DisplayImageOptions userImageOption;
	private DisplayImageOptions attachImageOptions;
	private DisplayImageOptions attachThumbnailImageOptions;
	private DisplayImageOptions radiusAttachImageOptions;
	private BitmapFactory.Options resizeOptions;

	private ImageLoadingListener animateFirstListener;

	private Context mContext; 

	public NSBImageManager(Context context) 
	{
		mContext = context;

		resizeOptions = new BitmapFactory.Options();
		// An inSampleSize of 4 decodes at a quarter of the width and height, so one sixteenth of
		// the pixels; for example, 4000x3000 becomes 1000x750.
		resizeOptions.inSampleSize = 4;
		resizeOptions.inScaled = true;

		// Profile images fall back to the default profile drawable when the URI is empty or
		// loading fails. IN_SAMPLE_INT shrinks by an integer subsample factor toward the view
		// size, and considerExifParams applies the EXIF orientation.
		userImageOption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.thm_general_default_profile_image_1) // resource or drawable
				.showImageOnFail(R.drawable.thm_general_default_profile_image_1) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.considerExifParams(true)
				.build();

		// RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses, so a 1000x750
		// attachment takes about 1.5 MB rather than 3 MB, and alpha is lost.
		attachImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
				.showImageOnFail(R.drawable.ic_error) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.considerExifParams(true)
				.build();

		// Same as the attachment options except that no bitmapConfig is set, so the library's
		// default config applies.
		attachThumbnailImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
				.showImageOnFail(R.drawable.ic_error) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.considerExifParams(true)
				.build();

		// Holds the same settings as attachImageOptions; loadLocalRadiusFileImage is its only
		// user.
		radiusAttachImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
				.showImageOnFail(R.drawable.ic_error) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.considerExifParams(true)
				.build();
		animateFirstListener = new AnimateFirstDisplayListener();
	}

	public void loadAttachImageNotCheckUseFile(ImageView imageView, String imagePath)
	{
		// A non-empty OBJECTID2 preference switches to the versioned path. With objectId "abc" and
		// imagePath "/a.jpg", the URI becomes base + "/v2/abc/a.jpg" instead of base + "/a.jpg",
		// so imagePath is expected to start with "/".
		String objectId = PreferenceUtil.getPrefString(mContext, "OBJECTID2", "");

		String uri = mContext.getResources().getString(R.string.fileserver_get_url) + imagePath;

		if( objectId.equals("") == false)
		{
			uri = mContext.getResources().getString(R.string.fileserver_get_url) + "/v2/"+objectId+imagePath;
		}

		try {
			// When preferences hold no session id, the persistent cookie store is scanned and a
			// cookie named exactly "jsessionid" is copied into the preference for later calls. If
			// several cookies match, the last one wins; if none match, the header is sent with an
			// empty value.
			String jsessionid = PreferenceUtil.getPrefString(mContext, "jsessionid_auth", "");

			/** 자동 로그인 처리 ***/
			if ("".equals(jsessionid)) {
				PersistentCookieStore cookieStore = new PersistentCookieStore(mContext);

				for (Cookie cookie : cookieStore.getCookies()) {
					if (cookie.getName().equals("jsessionid")) {
						jsessionid = cookie.getValue();
						PreferenceUtil.setPrefString(mContext, "jsessionid_auth", jsessionid);
					}
				}
			}

			// The session is attached explicitly as a Cookie header on the GlideUrl, and Glide
			// sends that header with the image request.
			LazyHeaders.Builder builder = new LazyHeaders.Builder();
			builder.addHeader("Cookie", "jsessionid=" + jsessionid);
			GlideUrl gUrl = new GlideUrl(uri, builder.build());

			RequestOptions requestOptions = new RequestOptions()
					.centerCrop()
					.error(R.drawable.ic_error);

			// Network and decode failures are reported asynchronously by Glide and show ic_error.
			// The catch block therefore only logs exceptions thrown while the request is being
			// built.
			Glide.with(mContext)//현재 액티비티 context
					.load(gUrl)
					.apply(requestOptions)
					.transition(new DrawableTransitionOptions().crossFade())
					.into(imageView);//타겟설정
		}
		catch (Exception e)
		{
			NSBLog.Exception(e);
		}
	}

	public void loadDefaultUserImage(ImageView imageView) 
	{
		ImageLoader.getInstance().displayImage("drawable://"+R.drawable.thm_general_default_profile_image_1, imageView, userImageOption);
	} 

	public void loadManagerUserImage(ImageView imageView)
	{
		ImageLoader.getInstance().displayImage("drawable://"+R.drawable.info, imageView, userImageOption);
	}

	public void loadLocalFileImage(ImageView imageView, String filePath)
	{
		ImageLoader.getInstance().displayImage("file://"+filePath, imageView, attachImageOptions, animateFirstListener);
	} 

	public void loadLocalThumbNailFileImage(ImageView imageView, String filePath) 
	{ 
		ImageLoader.getInstance().displayImage("file://"+filePath, imageView, attachThumbnailImageOptions);
	} 

	public void loadLocalRadiusFileImage(ImageView imageView, String filePath) 
	{ 
		ImageLoader.getInstance().displayImage("file://"+filePath, imageView, radiusAttachImageOptions, animateFirstListener);
	} 

	public void loadLocalDrawable(ImageView imageView, int drawable) 
	{ 
		// Uses the attachment options with a resource URI; the Animate variant below differs only
		// by adding animateFirstListener.
		ImageLoader.getInstance().displayImage("drawable://"+drawable, imageView, attachImageOptions); 
	} 

	public void loadLocalDrawableAnimate(ImageView imageView, int drawable) 
	{ 
		ImageLoader.getInstance().displayImage("drawable://"+drawable, imageView, attachImageOptions, animateFirstListener); 
	} 
}
