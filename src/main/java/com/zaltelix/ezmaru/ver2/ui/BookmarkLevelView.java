/*
 * ImageView that shows the bookmark_new drawable when a numeric bookmark level string is above
 * zero.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltelix.ezmaru.ver2.R;

public class BookmarkLevelView extends ImageView {

    public BookmarkLevelView(Context context) {
        super(context);
    }

    public BookmarkLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBookmarkLevel(final String level) {
        // The level must parse as an integer; zero or below sets nothing, leaving any image the
        // view already had.
        int l = Integer.valueOf(level);
        if(0 < l){
            this.setImageResource(R.drawable.bookmark_new);
        }
    }
}
