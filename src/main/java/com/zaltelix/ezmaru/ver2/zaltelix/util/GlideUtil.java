/*
 * Static helpers that load images into an ImageView with Glide, each with a cross-fade transition
 * and an error drawable. Profile thumbnails are cropped to a circle and are fetched from the file
 * server only when a name exists and PermissionUtil allows user pictures. Attachments always load
 * from the file server base URL plus the name. File-type icons and local drawables load from
 * resource ids.
 */
package com.zaltelix.ezmaru.ver2.zaltelix.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.util.PermissionUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GlideUtil {

    public static void loadProfileThumbImage(Context c, ImageView iv, String fileName){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.circleCrop();

        RequestOptions myOptions = RequestOptions.bitmapTransform(new CropCircleTransformation());


        // A null, empty or literal "null" name falls back to the default picture, as does a
        // present name when getCanChangeUserPicture returns false. Only the remaining case fetches
        // from the server, and it also uses the default picture as its error fallback.
        if(fileName != null && fileName.length() > 0 && !fileName.equals("null")){
            if(PermissionUtil.getCanChangeUserPicture(c) == false){
                requestOptions.error(R.drawable.ic_error);
                Glide.with(c)
                        .load(R.drawable.thm_general_default_profile_image_1)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .into(iv);
            }else{
                requestOptions.error(R.drawable.thm_general_default_profile_image_1);
                Glide.with(c)
                        .load(c.getResources().getString(R.string.fileserver_get_url)+fileName)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .into(iv);
            }
        }else{
            requestOptions.error(R.drawable.ic_error);
            Glide.with(c)
                    .load(R.drawable.thm_general_default_profile_image_1)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(iv);

        }
    }

    public static void loadAttachImage(Context c, ImageView iv, String fileName){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter();
        requestOptions.error(R.drawable.ic_error);

        // The name is appended directly to the fileserver_get_url string, so it must already be
        // the path relative to that base.
        Glide.with(c)
                .load(c.getResources().getString(R.string.fileserver_get_url)+fileName)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(iv);
    }


    /**
     * fileName is a file extension and must be non-null. It is uppercased first so matching
     * ignores case: for example, "hwpx" becomes "HWPX" and picks icon_hwp, and any unlisted
     * extension gets icon_etc.
     */
    public static void loadIconImage(Context c, ImageView iv, String fileName){
        fileName = fileName.toUpperCase();
        int resId;
        if(fileName.equals("PDF")){
            resId = R.drawable.icon_pdf;
        }else if(fileName.equals("ZIP")){
            resId = R.drawable.icon_zip;
        }else if(fileName.equals("DOC")){
            resId = R.drawable.icon_doc;
        }else if(fileName.equals("HWP") || fileName.equals("HWPX")){
            resId = R.drawable.icon_hwp;
        }else if(fileName.equals("PPTX") || fileName.equals("PPT")){
            resId = R.drawable.icon_ppt;
        }else if(fileName.equals("TXT")){
            resId = R.drawable.icon_txt;
        }else if(fileName.equals("XLS") || fileName.equals("XLSX")){
            resId = R.drawable.icon_xls;
        }else{
            resId = R.drawable.icon_etc;
        }


        Glide.with(c)
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().error(R.drawable.ic_error))
                .into(iv);
    }

    /**
     * resource must be a drawable resource id; ic_error is shown if it cannot be loaded.
     */
    public static void loadLocalDrawable(Context c, ImageView iv, int resource){
        Glide.with(c)
                .load(resource)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().error(R.drawable.ic_error))
                .into(iv);
    }

}
