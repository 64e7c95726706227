/*
 * Places a phone call only when the CALL_PHONE permission is held and the user confirms a dialog
 * naming the callee; the two public methods differ only in the dialog wording. Without the
 * permission they request it and return, so the caller must invoke them again after it is granted.
 * An optional listener is told when a call was launched.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

public class TelephonyUtil {
    public static void callPhone(Context context, String phone, String name, onCalledSuccessListener listener){
        // These final copies let the anonymous click listener capture the arguments.
        final String number = phone;
        final Context con = context;
        final onCalledSuccessListener thisListener = listener;
        if(context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The tel: URI is built by plain concatenation with the number string.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    try {
                        con.startActivity(callIntent);
                        // The listener runs only when startActivity returns without a
                        // SecurityException; a null listener is allowed.
                        if(thisListener != null){
                            thisListener.onCalledSuccess();
                        }
                    } catch (SecurityException e) {
                        NSBLog.Exception(e);
                    }
                }
            };

            // The dialog asks whether to connect to the named person's mobile phone. The call is
            // placed only from its confirm button.
            EZMaruApplication.getInstance().getConfirmDialog(context, name + "님의 휴대전화로 연결 하시겠습니까?",confirmListener).show();
        }else{
            // The context must be an Activity here, or the cast throws ClassCastException. The
            // permission result comes back to that Activity's onRequestPermissionsResult with
            // request code 1, and no call is placed on this path.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE},1);
        }
    }

    public static void callOfficePhone(Context context, String phone, String name, onCalledSuccessListener listener){
        final String number = phone;
        final Context con = context;
        final onCalledSuccessListener thisListener = listener;
        if(context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    try {
                        con.startActivity(callIntent);
                        if(thisListener != null){
                            thisListener.onCalledSuccess();
                        }
                    } catch (SecurityException e) {
                        NSBLog.Exception(e);
                    }
                }
            };

            // Follows the same flow as callPhone, but the prompt inserts the
            // R.string.string_officephone text after the name.
            EZMaruApplication.getInstance().getConfirmDialog(context, name + "님의 " + NSBStringUtil.getStringResource(context, R.string.string_officephone) + "로 연결 하시겠습니까 ? ",confirmListener).show();
        }else{
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE},1);
        }
    }

    /**
     * Callback that either method fires once for each call it successfully launches.
     */
    public interface onCalledSuccessListener{
        void onCalledSuccess();
    }
}
