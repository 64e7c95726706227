/*
 * Shows the signed-in user's profile picture and nickname in a header layout. Both constructors
 * inflate the binding and add its root as the only child. loadData must be called afterwards to
 * fill the header from the session's user JSON object.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.databinding.HeaderMyprofileUserinfoBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import org.json.JSONObject;

public class MyProfileUserHeaderView extends LinearLayout {

    private Context mContext;
    private EZMaruApplication app;
    private View view;
    private HeaderMyprofileUserinfoBinding binding;

    public MyProfileUserHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MyProfileUserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init(){
        app = EZMaruApplication.getInstance();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own XML layout parameters are not applied when
        // it is added.
        binding = HeaderMyprofileUserinfoBinding.inflate(inflater);
        addView(binding.getRoot());

    }

    //Set Profile, NIC
    public void loadData(){
        try{

            JSONObject userObject = app.sessionManager.getUserObject();

            // Keys are read in order, so a missing NUR_NIC still leaves the picture loading but
            // the name unset. Any error, including a null user object, is logged and swallowed.
            RxImageView.profileImg(mContext, binding.userImage, userObject.getString("NUR_UUID")).call(userObject.getString("NUR_THUMB_PIC"));
            binding.userName.setText(userObject.getString("NUR_NIC"));

        }catch(Exception e){
            NSBLog.Exception(e);
        }
    }

}
