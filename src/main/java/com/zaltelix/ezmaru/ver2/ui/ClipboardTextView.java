/*
 * TextView that, on long press, opens a dialog with a single copy entry; choosing it places the
 * view's current text on the system clipboard.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

public class ClipboardTextView extends TextView {

    private Context mContext;

    public ClipboardTextView(Context context) {
        super(context);
        init(context);
    }

    public ClipboardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context;

        setOnLongClickListener(view -> {
            String[] items = {
                    NSBStringUtil.getStringResource(mContext, com.zaltelix.ezmaru.ver2.R.string.string_clipboardtextview_copy)
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setItems(items, (dialog, position) -> {
                if(position == 0){
                    android.content.ClipboardManager clipboard =
                            (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                    // The text is read when the entry is chosen, not when the long press happened,
                    // so any change in between is what gets copied.
                    clipboard.setText(getText().toString());
                }
            });
            builder.show();
            // Returning false leaves the long click unconsumed, so the view's other long-press
            // handling can still run.
            return false;
        });
    }

}
