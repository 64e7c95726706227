package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 단말기 정보
 */
public class DeviceHelper {

    private static final String PREF_DEVICE_UUID = "device_uuid";

    /**
     * The ANDROID_ID of the device. Where the system gives none, a random id is made once and kept
     * in the preferences, so the same id is sent on every call.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = PreferenceUtil.getPrefString(context, PREF_DEVICE_UUID, "");
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                PreferenceUtil.setPrefString(context, PREF_DEVICE_UUID, deviceId);
            }
        }
        return deviceId;
    }

    /**
     * 단말기 모델명 (login sends the same Build.MODEL as deviceName)
     */
    public static String getDeviceName(Context context) {
        return Build.MODEL;
    }

    /**
     * 앱 버전 (versionName). "" when the package gives none.
     */
    public static String getAppVersionNumber(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
        return versionName;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    public static int convertDPtoPX(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 임시 이미지 파일 경로 (ezmaru/temp on external storage, emptied by IntroActivity at launch)
     */
    public static String getTempFileName() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/ezmaru/temp/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 사진의 회전 정보(EXIF)를 반영한 이미지 경로
     * An upright image comes back as its own path; a rotated one is turned upright and saved to a
     * temporary file, whose path is returned.
     */
    public static String getRotateImage(Context context, Uri uri) {
        String path = ImageFilePath.getPath(context, uri);
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
            if (degree == 0) {
                return path;
            }

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            String rotatedPath = getTempFileName();
            FileOutputStream fos = new FileOutputStream(rotatedPath);
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return rotatedPath;
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
        return path;
    }
}
