/*
 * Opens ImageViewActivity for any url, passing the file name and caller-chosen type as extras, so
 * callers pick display mode explicitly.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;
import android.content.Intent;

import com.zaltelix.ezmaru.ver2.activities.ImageViewActivity;

public class FileViewHelperCommon {
    public static void openTypeFileView(Context context, String url, String fileName, int type) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }
}
