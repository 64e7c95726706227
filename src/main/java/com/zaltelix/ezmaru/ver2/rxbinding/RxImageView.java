/*
 * Builds RxJava Action1 subscribers that load an image into a given ImageView with Glide whenever
 * a value is emitted. Each factory checks the view for null up front and captures the context and
 * view in an anonymous action. Most actions build a URL and RequestOptions afresh on every call.
 * Relative server paths are resolved through CommonUtil and sent with a jsessionid Cookie header
 * wrapped in a GlideUrl, while the profile loaders send absolute http(s) URLs without that header.
 * Exceptions raised while building a request are logged through NSBLog, and failed loads show the
 * configured error drawable.
 */
package com.zaltelix.ezmaru.ver2.rxbinding;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.jakewharton.rxbinding.internal.Preconditions;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.function.FileExtentionFunction;
import com.zaltelix.ezmaru.ver2.util.CommonUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.text.SimpleDateFormat;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;

/**
 * Holds only static factories, with no shared state; each returned action keeps its own context
 * and view.
 */
public class RxImageView {

  /**
   * Returns an action that shows a circular profile photo for each emitted path, or the bundled
   * default profile drawable when there is none.
   */
  public static Action1<? super String> profileImg(
            final Context context, final ImageView view, String default_profile_url) {
        // Throws when the factory is called rather than on the first emission, so a missing view
        // shows up where the binding is set up.
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
                @Override public void call(String bitmapPath) {
                    // Options are rebuilt on each emission so that the hourly signature below
                    // reflects the time of that call.
                    RequestOptions profileImgOption = new RequestOptions();
                    profileImgOption.fitCenter();
                    profileImgOption.centerCrop();
                    profileImgOption.circleCrop();
                    // error covers a load that fails; fallback covers a null model handed to
                    // Glide.
                    profileImgOption.error(R.drawable.thm_general_default_profile_image_1);
                    RequestOptions.bitmapTransform(new CropCircleTransformation());
                    profileImgOption.fallback(R.drawable.thm_general_default_profile_image_1);
                    // Cache signature changes every hour so the profile image gets refreshed
                    long now = System.currentTimeMillis();
                    java.util.Date date = new java.util.Date(now);
                    // Because the key has hour precision, calls at 14:05 and 14:55 share one cache
                    // key, while a call at 15:00 gets a new key and fetches again instead of
                    // reusing the cached image; the hour is taken in the device's default time
                    // zone.
                    SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyyMMddHH");
                    String nowDateTime = sdfCurrent.format(date);
                    profileImgOption.signature(new ObjectKey(nowDateTime));

                    // null, an empty string and the literal text "null" are all treated as missing
                    // and load the bundled default image instead.
                    if(bitmapPath != null && bitmapPath.length() > 0 && !bitmapPath.equals("null")) {
                        String strimg = bitmapPath;
                        boolean isServerPath = !(strimg.startsWith("http://") || strimg.startsWith("https://"));
                        if(isServerPath) {
                            strimg = CommonUtil.getImageUrladdSession(context, strimg);
                        }
                        // Exceptions thrown while building the URL or starting the request are
                        // logged and leave the view as it was; network failures arrive later
                        // through Glide and show the error drawable.
                        try {
                            LazyHeaders.Builder glideBuilder
                                    = new LazyHeaders.Builder();
                            if(isServerPath) {
                                glideBuilder.addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                                );
                            }
                            // GlideUrl carries the headers with the request, while Glide keys its
                            // cache on the URL string plus the hourly signature.
                            GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());
                            Glide.with(context).load(glideUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .apply(profileImgOption)
                                    .into(view);

                        }
                        catch (Exception e){
                            NSBLog.Exception(e);
                        }
                    } else {
                        // Loading the default through Glide rather than setImageResource gives it
                        // the same circle crop and crossfade as a remote photo.
                        Glide.with(context).load(R.drawable.thm_general_default_profile_image_1)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(profileImgOption)
                                .into(view);
                    }
                }
            };
    }

    /**
     * Same flow as the three-argument overload, except that centerCrop is not requested and
     * fitCenter is followed directly by circleCrop.
     */
    public static Action1<? super String> profileImg(final Context context, final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
            @Override public void call(String bitmapPath) {
                RequestOptions profileImgOption = new RequestOptions();
                profileImgOption.fitCenter();
                profileImgOption.circleCrop();
                profileImgOption.error(R.drawable.thm_general_default_profile_image_1);
                RequestOptions.bitmapTransform(new CropCircleTransformation());
                profileImgOption.fallback(R.drawable.thm_general_default_profile_image_1);
                // Cache signature changes every hour so the profile image gets refreshed
                long now = System.currentTimeMillis();
                java.util.Date date = new java.util.Date(now);
                SimpleDateFormat sdfCurrent = new SimpleDateFormat("yyyyMMddHH");
                String nowDateTime = sdfCurrent.format(date);
                profileImgOption.signature(new ObjectKey(nowDateTime));

                // Uses the same null, empty and "null" handling and the same server-path rule as
                // the overload above.
                if(bitmapPath != null && bitmapPath.length() > 0 && !bitmapPath.equals("null")) {
                    String strimg = bitmapPath;
                    boolean isServerPath = !(strimg.startsWith("http://") || strimg.startsWith("https://"));
                    if(isServerPath) {
                        strimg = CommonUtil.getImageUrladdSession(context, strimg);
                    }
                    try {
                        LazyHeaders.Builder glideBuilder
                                = new LazyHeaders.Builder();
                        if(isServerPath) {
                            glideBuilder.addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                            );
                        }
                        GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());
                        Glide.with(context).load(glideUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(profileImgOption)
                                .into(view);

                    }
                    catch (Exception e){
                        NSBLog.Exception(e);
                    }
                } else {
                    Glide.with(context).load(R.drawable.thm_general_default_profile_image_1)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(profileImgOption)
                            .into(view);
                }
            }
        };
    }

    /**
     * Variant with no circle crop and no hourly signature, so the image is only fitted to the view
     * and Glide's normal URL-based caching applies.
     */
    public static Action1<? super String> profileImgNoCircle(final Context context, final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
            @Override public void call(String bitmapPath) {
                RequestOptions profileImgOption = new RequestOptions();
                profileImgOption.fitCenter();
                profileImgOption.error(R.drawable.thm_general_default_profile_image_1);
                RequestOptions.bitmapTransform(new CropCircleTransformation());
                profileImgOption.fallback(R.drawable.thm_general_default_profile_image_1);

                if(bitmapPath != null && bitmapPath.length() > 0 && !bitmapPath.equals("null")) {
                    String strimg = bitmapPath;
                    boolean isServerPath = !(strimg.startsWith("http://") || strimg.startsWith("https://"));
                    if(isServerPath) {
                        strimg = CommonUtil.getImageUrladdSession(context, strimg);
                    }
                    try {
                        LazyHeaders.Builder glideBuilder
                                = new LazyHeaders.Builder();
                        if(isServerPath) {
                            glideBuilder.addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                            );
                        }
                        GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());
                        Glide.with(context).load(glideUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(profileImgOption)
                                .into(view);

                    }
                    catch (Exception e){
                        NSBLog.Exception(e);
                    }
                } else {
                    Glide.with(context).load(R.drawable.thm_general_default_profile_image_1)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(profileImgOption)
                            .into(view);
                }
            }
        };
    }

    /**
     * Sets a local drawable directly, without Glide; the Integer is unboxed, so a null emission
     * throws a NullPointerException inside the action.
     */
    public static Action1<? super Integer> imgResId(final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<Integer>() {
            @Override public void call(Integer imgResId) {
                view.setImageResource(imgResId.intValue());
            }
        };
    }

    /**
     * Unlike the profile loaders, every path here goes through CommonUtil.getImageUrladdSession
     * and always carries the session cookie, with no null or absolute-URL check; the image is
     * center-cropped to fill the view and ic_error is shown on failure.
     */
    public static Action1<? super String> chatBackgroundImg(final Context context, final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
            @Override public void call(String bitmapPath)
            {
                String strimg = CommonUtil.getImageUrladdSession(context,bitmapPath);
                try {
                    LazyHeaders.Builder glideBuilder
                            = new LazyHeaders.Builder()
                            .addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                            );
                    GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());

                    Glide.with(context).load(glideUrl)
                            .apply(new RequestOptions().centerCrop().error(R.drawable.ic_error))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(view);
                }
                catch (Exception e){
                    NSBLog.Exception(e);
                }
            }
        };
    }

    /**
     * Builds the same request as chatBackgroundImg: a session-resolved URL, the cookie header,
     * centerCrop and ic_error on failure.
     */
    public static Action1<? super String> attachImg(final Context context, final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
            @Override public void call(String bitmapPath)
            {
                String strimg = CommonUtil.getImageUrladdSession(context,bitmapPath);
                try {
                    LazyHeaders.Builder glideBuilder
                            = new LazyHeaders.Builder()
                            .addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                            );
                    GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());

                    Glide.with(context).load(glideUrl)
                            .apply(new RequestOptions().centerCrop().error(R.drawable.ic_error))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(view);
                }
                catch (Exception e){
                    NSBLog.Exception(e);
                }
            }
        };
    }

    /**
     * Differs from attachImg only in using centerInside, so the whole image stays visible, scaled
     * down to fit if it is larger than the view, instead of being cropped.
     */
    public static Action1<? super String> attachImgDetail(final Context context, final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
            @Override public void call(String bitmapPath)
            {
                String strimg = CommonUtil.getImageUrladdSession(context,bitmapPath);
                try {
                    LazyHeaders.Builder glideBuilder
                            = new LazyHeaders.Builder()
                            .addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                            );
                    GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());

                    Glide.with(context).load(glideUrl)
                            .apply(new RequestOptions().centerInside().error(R.drawable.ic_error))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(view);
                }
                catch (Exception e){
                    NSBLog.Exception(e);
                }
            }
        };
    }

    /**
     * Shows a local icon chosen from the path, not the image itself: FileExtentionFunction turns
     * the path into a drawable resource id, which Glide loads as a resource, so no URL or cookie
     * is involved.
     */
    public static Action1<? super String> iconImg(final Context context, final ImageView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {

            @Override public void call(String bitmapPath)
            {
                Integer fileResId = new FileExtentionFunction().apply(bitmapPath);
                Glide.with(context).load(fileResId)
                        .apply(new RequestOptions().centerCrop().error(R.drawable.ic_error))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(view);
            }
        };
    }

    /**
     * Returns an action that resolves the emitted emoticon name through
     * CommonUtil.getEmoticonUrladdSession, sends it with the session cookie, and loads it as an
     * animated GIF when the name contains ".gif".
     */
    public static Action1<? super String> emotiImg(final Context context, final ImageView view, String emoticon) {
        Preconditions.checkNotNull(view, "view == null");
        return new Action1<String>() {
            @Override public void call(String emoticon) {
                Boolean isGif = false;
                String strimg = CommonUtil.getEmoticonUrladdSession(context, emoticon);
                // The check ignores case and matches ".gif" anywhere in the name, not only at the
                // end: both "Smile.GIF" and "a.gif.png" take the GIF branch.
                if(emoticon.toLowerCase().lastIndexOf(".gif") >=0)
                    isGif = true;
                long now = System.currentTimeMillis();
                try {
                    LazyHeaders.Builder glideBuilder
                            = new LazyHeaders.Builder()
                            .addHeader("Cookie", "jsessionid=" + CommonUtil.getSessionid(context)
                            );
                    GlideUrl glideUrl = new GlideUrl(strimg, glideBuilder.build());
                    if(isGif){
                        // asGif makes Glide decode a GifDrawable, so the listener below receives
                        // that type and can control its playback.
                        Glide.with(context)
                                .asGif()
                                .load(glideUrl)
                                .apply(new RequestOptions().centerCrop().error(R.drawable.ic_error))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .listener(new RequestListener<GifDrawable>() {
                                    @Override
                                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                                   DataSource dataSource, boolean arg4) {
                                        // Limit the animation to a few loops
                                        if (!resource.isRunning()) {
                                            resource.setLoopCount(5);
                                        }
                                        // Returning false from both callbacks lets Glide set the
                                        // resource on the view, or show the error drawable on
                                        // failure, as usual.
                                        return false;
                                    }
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean arg3) {
                                        return false;
                                    }
                                })
                                .into(view);
                    } else {
                        // Still images take the default drawable path with the same crop, error
                        // drawable and crossfade.
                        Glide.with(context)
                                .load(glideUrl)
                                .apply(new RequestOptions().centerCrop().error(R.drawable.ic_error))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(view);
                    }
                }
                catch (Exception e){
                    NSBLog.Exception(e);
                }
            }
        };
    }
}
