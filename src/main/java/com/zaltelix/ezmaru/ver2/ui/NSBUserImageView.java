/*
 * Image view for a user's picture whose clicks can be switched on; a click only hides the soft
 * keyboard. The XML constructors read the userMiniProfile attribute before the shared init, which
 * attaches the click listener when that attribute is true. setUserMiniProfileDialog changes the
 * setting later, and the set methods choose the picture.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.KeyboardHelper;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;

public class NSBUserImageView extends AppCompatImageView implements View.OnClickListener{

    private Context mContext;
    private Bundle bundle;
    private boolean userMiniProfile = false;

    public NSBUserImageView(Context context) {
        super(context);
        init(context);
    }

    public NSBUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NSBUserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the attribute first so that init(Context) sees the right flag; the code-only
     * constructor skips this step and starts with clicks off.
     */
    private void init(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NSBUserImageView);
        userMiniProfile = a.getBoolean(R.styleable.NSBUserImageView_userMiniProfile, false);
        // recycle returns the TypedArray to the system for reuse, so it must not be read after
        // this line.
        a.recycle();

        init(context);
    }

    private void init(Context context){
        mContext = context;
        bundle = new Bundle();

        if(userMiniProfile)
            setOnClickListener(this);

    }

    /**
     * Hands uuID and detailYn to RxImageView.profileImg and starts the load; it uses the context
     * argument instead of the stored one.
     */
    public void setUserImage(Context context, String uuID, String detailYn){//uuid삽입

        RxImageView.profileImg(context, this, uuID).call(detailYn);
        bundle.putString("data", uuID);

    }

    public void setManagerUserImage(Context context){
        EZMaruApplication.getInstance().imageManager.loadLocalDrawable(this, R.drawable.info);
    }

    public void setOneDefaultUserImage(Context context){
        EZMaruApplication.getInstance().imageManager.loadDefaultUserImage(this);
    }

    @Override
    public void onClick(View v) {
            KeyboardHelper.hide(mContext, v);

    }

    public void setUserMiniProfileDialog(boolean isClickable) {

        this.userMiniProfile = isClickable;

        if (this.userMiniProfile) {
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }

    }//End method


}
