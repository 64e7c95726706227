/*
 * Compound view for one poll option row. It inflates view_poll_item into itself and exposes the
 * text, count button, radio button and progress bar as public fields for the caller to fill. All
 * three constructors run initView, so the fields are set whether the view is created in code or
 * from XML.
 */
package com.zaltelix.ezmaru.ver2.poll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.beardedhen.androidbootstrap.BootstrapButton;
import com.zaltelix.ezmaru.ver2.R;

public class PollView extends FrameLayout {

    public TextView tvContents;
    public BootstrapButton btnPollUserCount;
    public RadioButton rbPollYn;
    public RoundCornerProgressBar rpProgress;

    public PollView(Context context) {
        super(context);
        initView();
    }

    public PollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        // The layout is inflated without attaching and then added as the single child, so the
        // findViewById calls below search that subtree.
        View view = li.inflate(R.layout.view_poll_item, this, false);
        addView(view);

        tvContents = (TextView) findViewById(R.id.tvContents);
        btnPollUserCount = (BootstrapButton) findViewById(R.id.btnPollCount);
        rbPollYn = (RadioButton) findViewById(R.id.rbPollYn);
        rpProgress = (RoundCornerProgressBar)findViewById(R.id.pb_count);
    }
}
