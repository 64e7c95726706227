/*
 * Starts the camera app to capture a photo into a new file and keeps that file so it can be
 * deleted later. Only the latest capture is remembered, so each call to takePicture replaces the
 * file that deleteTempFile removes.
 */
package com.zaltelix.ezmaru.ver2.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import org.bson.types.ObjectId;

public class NSBCameraManager {
    private Uri mImageCaptureUri;
    private File mImageCaptureFile;
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 101;

    /**
     * The context must be an Activity, because it is cast to one to start the camera for a result.
     */
    public Uri takePicture(Context mContext){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // ObjectId.get() creates a new ID on each call, so each capture gets its own file name.
        String url = String.valueOf(ObjectId.get())+".jpg";
        File photoFile = new File(Environment.getExternalStorageDirectory(), url);
        // A FileProvider content URI lets the camera app write the file; on newer Android
        // versions, handing out plain file URIs throws.
        Uri uri = FileProvider.getUriForFile(mContext, "com.zaltelix.ezmaru.ver2.samyoungco.fileprovider", photoFile);
        mImageCaptureUri = uri;
        mImageCaptureFile = photoFile;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity)mContext).startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        // The same URI is returned so the caller can read the photo once the result arrives with
        // CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE.
        return uri;
    }

    public void deleteTempFile(){
        // Uses the file from the latest takePicture. Calling this before any takePicture throws
        // NullPointerException.
        File file = mImageCaptureFile;
        if (file.exists()) {
            file.delete();
        }
    }
}
