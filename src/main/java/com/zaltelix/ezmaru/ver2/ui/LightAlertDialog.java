/*
 * Builds dialogs and dialog builders in the Holo light theme. The dialog's constructors are
 * private, so its instances come only from the static create method, while Builder.create returns
 * a themed AlertDialog.Builder.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.app.AlertDialog;
import android.content.Context;

public class LightAlertDialog extends AlertDialog {

    public static AlertDialog create(Context context) {

        return new LightAlertDialog(context, AlertDialog.THEME_HOLO_LIGHT);
    }


    private LightAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    private LightAlertDialog(Context context) {
        super(context);
    }
    public static class Builder extends AlertDialog.Builder {

        /**
         * Callers can still pass any theme through the public Builder constructors.
         */
        public static LightAlertDialog.Builder create(Context context) {
            return new LightAlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        }


        public Builder(Context context) {
            super(context);
        }
        public Builder(Context context, int theme) {
            super(context, theme);
        }

    }
}
