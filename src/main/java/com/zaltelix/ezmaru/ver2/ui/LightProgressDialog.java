/*
 * Creates an indeterminate spinner progress dialog in the Holo light theme that shows a message
 * and the app's spinner drawable, and that a touch outside does not close. Instances come only
 * from the static create methods.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.zaltelix.ezmaru.ver2.R;

public class LightProgressDialog extends ProgressDialog {

    /**
     * Looks up the string resource and hands it to the text overload.
     */
    public static AlertDialog create(Context context, int strResId){
        String value = context.getResources().getString(strResId);
        return create (context, value);
    }

    public static AlertDialog create(Context context, CharSequence msg){

        LightProgressDialog dialog = new LightProgressDialog(context, msg);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.spinner));
        return dialog;
    }

    private LightProgressDialog(Context context, CharSequence msg) {
        super(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
    }
}
