/*
 * Decides what happens when the user opens an attachment or profile picture. Each openFileView
 * overload checks the file's extension with ImageFilePredicate. An image opens in
 * ImageViewActivity with type 0, while any other file shows a size confirmation dialog and
 * downloads through DownloadUtils if the user confirms. Both paths first require VALID_YN to equal
 * "Y" and then the matching PermissionUtil check, and each failure shows its own toast. The Photo,
 * GFile and File overloads apply the same rules and differ only in how they read the bean's
 * fields.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ImageViewActivity;
import com.zaltelix.ezmaru.ver2.activities.ProfileUserImageViewActivity;
import com.zaltelix.ezmaru.ver2.beans.File;
import com.zaltelix.ezmaru.ver2.beans.GFile;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.function.ImageFilePredicate;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.service.DownloadUtils;

public class FileViewHelper {
    /**
     * Builds the download confirmation, whose message shows the size text followed by the confirm
     * prompt on a new line. The negative button has a null listener, so tapping it only dismisses
     * the dialog. Setting cancelable lets back or an outside tap dismiss it as well.
     */
    private static AlertDialog getDialog(Context context, String fileSize, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage(context.getResources().getString(R.string.string_file_size) + " : " + fileSize + "\n" + context.getResources().getString(R.string.string_x_d_filedownload_confirm));
        builder.setNegativeButton(R.string.__picker_undo, null);
        builder.setPositiveButton(R.string.__picker_done, onClickListener);
        return builder.create();
    }

    /**
     * The full-size NUR_PIC and NUR_UUID are sent only when the thumbnail field is non-empty. A
     * null NUR_THUMB_PIC throws NullPointerException.
     */
    public static void openProfileView(Context context, UserInfo item) {
        if (!item.NUR_THUMB_PIC.isEmpty()) {
            Intent intent = new Intent(context, ProfileUserImageViewActivity.class);
            intent.putExtra("url", item.NUR_PIC);
            intent.putExtra("uuid", item.NUR_UUID);
            context.startActivity(intent);
        }
    }

    /**
     * Type 1 marks the url as a local path, whereas the remote attachment paths below send type 0.
     */
    public static void openLocalFileView(Context context, String item) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("url", item);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * The checks run in order: image or not, then validity, then permission. An expired file shows
     * the expiration toast whatever the user's permissions are. Any VALID_YN other than exactly
     * "Y", including "y", counts as expired, and a null value throws NullPointerException.
     */
    public static void openFileView(Context context, Photo item) {
        boolean isImage = new ImageFilePredicate().test(item.EXT);
        if (isImage) {
            if (item.VALID_YN.equals("Y")) {
                if (PermissionUtil.getCanViewAttachfile(context)) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("url", item.FILEURL);
                    intent.putExtra("name", item.ORI_NAME);
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                } else {
                    RxToast.toast(context).call(context.getResources().getString(R.string.string_fileview_limit));
                }
            } else {
                RxToast.toast(context).call(context.getResources().getString(R.string.string_file_expiration));
            }
        } else {
            if (item.VALID_YN.equals("Y")) {
                if (PermissionUtil.getCanDownloadAttachfile(context)) {
                    String fileSize = item.FILESIZE;
                    // The download starts only from the positive button, with a new DownloadUtils
                    // on each confirmation. FILESIZE is shown as-is without formatting.
                    AlertDialog dialog = getDialog(context, fileSize, (dialog1, which) -> {
                        DownloadUtils downloadUtils = new DownloadUtils(context);
                        downloadUtils.doDownload(item);
                    });
                    dialog.show();
                } else {
                    RxToast.toast(context).call(context.getResources().getString(R.string.string_fileview_limit));
                }
            } else {
                RxToast.toast(context).call(context.getResources().getString(R.string.string_file_expiration));
            }
        }
    }

    /**
     * The same flow as the Photo overload, reading through getters, with the size taken from
     * getFILE_SIZE.
     */
    public static void openFileView(Context context, GFile item) {
        boolean isImage = new ImageFilePredicate().test(item.getEXT());
        if (isImage) {
            if (item.getVALID_YN().equals("Y")) {
                if (PermissionUtil.getCanViewAttachfile(context)) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("url", item.getFILEURL());
                    intent.putExtra("name", item.getORI_NAME());
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                } else {
                    RxToast.toast(context).call(context.getResources().getString(R.string.string_fileview_limit));
                }
            } else {
                RxToast.toast(context).call(context.getResources().getString(R.string.string_file_expiration));
            }
        } else {
            if (item.getVALID_YN().equals("Y")) {
                if (PermissionUtil.getCanDownloadAttachfile(context)) {
                    String fileSize = item.getFILE_SIZE();
                    AlertDialog dialog = getDialog(context, fileSize, (dialog1, which) -> {
                        DownloadUtils downloadUtils = new DownloadUtils(context);
                        downloadUtils.doDownload(item);
                    });
                    dialog.show();
                } else {
                    RxToast.toast(context).call(context.getResources().getString(R.string.string_fileview_limit));
                }
            } else {
                RxToast.toast(context).call(context.getResources().getString(R.string.string_file_expiration));
            }
        }
    }

    /**
     * File here is the app's bean type, not java.io.File. Its fields are read directly, like in
     * the Photo overload.
     */
    public static void openFileView(Context context, File item) {
        boolean isImage = new ImageFilePredicate().test(item.EXT);
        if (isImage) {
            if (item.VALID_YN.equals("Y")) {
                if (PermissionUtil.getCanViewAttachfile(context)) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("url", item.FILEURL);
                    intent.putExtra("name", item.ORI_NAME);
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                } else {
                    RxToast.toast(context).call(context.getResources().getString(R.string.string_fileview_limit));
                }
            } else {
                RxToast.toast(context).call(context.getResources().getString(R.string.string_file_expiration));
            }
        } else {
            if (item.VALID_YN.equals("Y")) {
                if (PermissionUtil.getCanDownloadAttachfile(context)) {
                    String fileSize = item.FILESIZE;
                    AlertDialog dialog = getDialog(context, fileSize, (dialog1, which) -> {
                        DownloadUtils downloadUtils = new DownloadUtils(context);
                        downloadUtils.doDownload(item);
                    });
                    dialog.show();
                } else {
                    RxToast.toast(context).call(context.getResources().getString(R.string.string_fileview_limit));
                }
            } else {
                RxToast.toast(context).call(context.getResources().getString(R.string.string_file_expiration));
            }
        }
    }
}
