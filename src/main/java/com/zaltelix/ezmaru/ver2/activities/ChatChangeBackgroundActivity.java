/*
 * Lets the user pick a chat room background from three swipeable tabs and apply one background to
 * every chat. The background and the room code arrive as intent extras. The pager opens on the tab
 * that matches the background's type and shows its thumbnail, and selecting a page tells that
 * page's fragment it is now shown. A local broadcast receiver is registered in onCreate and
 * removed in onDestroy; it refreshes the background code after an upload, and the apply-all button
 * sends whatever code chatBg holds at that moment.
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.fragments.IShowedFragment;
import com.zaltelix.ezmaru.ver2.beans.ChatBackground;
import com.zaltelix.ezmaru.ver2.chat.ImageGalleryFragment;
import com.zaltelix.ezmaru.ver2.chat.ImageGridFragment;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityChatChangeBackgroundBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatChangeBackgroundActivity extends NSBBasicActivity {
    private ActivityChatChangeBackgroundBinding binding;
    /**
     * Static, so every instance shares it; onCreate sets it back to 3 before the adapter is built,
     * and getCount reports it.
     */
    private static int NUM_PAGES = 3;
    private BackgroundFragmentAdapter mFragmentAdapter;
    /**
     * Background passed in by the caller; its NMB_CODE is what apply-all sends, and it is
     * overwritten when an upload completes.
     */
    private ChatBackground chatBg;
    /**
     * Room code from the sCode extra, used to reload the background list after an upload.
     */
    private String mScode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_change_background);
        NUM_PAGES = 3;

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.string_chatchangebackground_a_title);

        // Both extras are read without defaults, and chatBg is dereferenced below, so the caller
        // must supply it.
        chatBg = (ChatBackground) getIntent().getSerializableExtra("chatBg");
        mScode = getIntent().getStringExtra("sCode");

        //Initialize the pager
        mFragmentAdapter = new BackgroundFragmentAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(mFragmentAdapter);
        binding.pager.setClipToPadding(false);
        // Gap between pages in pixels; with clipping off, neighbouring pages can show in the
        // padding.
        binding.pager.setPageMargin(12);

        //Set current item
        if(!"".equals(chatBg.NMB_TYPE)&&chatBg.NMB_TYPE!=null) {
            // NMB_TYPE is one-based while pager positions are zero-based, e.g. type "3" selects
            // position 2, the gallery tab; a non-numeric type makes parseInt throw.
            binding.pager.setCurrentItem(Integer.parseInt(chatBg.NMB_TYPE)-1);
            String imgUrl = chatBg.NMB_FILETHUMBURL;
            // Shows the current background's thumbnail in the preview image.
            RxImageView.chatBackgroundImg(mContext, binding.selectedImage).call(imgUrl);
        }
        else binding.pager.setCurrentItem(0);

        //Set onPageChangeListener
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // FragmentPagerAdapter returns the fragment already attached for this position
                // rather than a new one, so the notification reaches the page on screen.
                Fragment fragment = (Fragment) mFragmentAdapter.instantiateItem(binding.pager, position);
                if(fragment instanceof IShowedFragment){
                    IShowedFragment selectImageFragmentAble = (IShowedFragment) fragment;
                    selectImageFragmentAble.onShowedFragment();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //Set apply all click listener
        binding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the OK button sends the request, while cancel
                // or back just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setCancelable(true);
                builder.setMessage(R.string.chat_bg_apply_all);
                builder.setNegativeButton(R.string.string_cancel, null);
                builder.setPositiveButton(R.string.string_ok, (di,i)->{
                    // Applies chatBg's current code to every chat; the result is reported only by
                    // a toast, and nothing on screen changes.
                    app.taskManager.chatAllBg(
                            mContext,
                            chatBg.NMB_CODE,
                            new NSBAsyncHttpResponseHandler() {
                                @Override
                                public void onServerErrorDetected(String msgResult) {
                                    RxToast.toastError(mContext).call();
                                }
                                @Override
                                public void onDataReceiveSuccess(JSONObject jo) {
                                    RxToast.toast(mContext).call(NSBStringUtil.getStringResource(mContext, R.string.string_apply_success));
                                }
                            }
                    );
                });
                builder.show();
            }
        });

        // The tabs take their labels from getPageTitle, so this runs after the adapter is set.
        binding.tabs.setViewPager(binding.pager);

        bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        // Only local broadcasts with this action reach the receiver, and it stays registered until
        // onDestroy.
        bManager.registerReceiver(mFileUploadReceiver, intentFilter);
    }

    /**
     * Builds the three tabs: positions 0 and 1 are grid pages of types "1" and "2", and position 2
     * is the gallery of type "3", the same codes NMB_TYPE uses. Each page gets the room code from
     * the intent.
     */
    private class BackgroundFragmentAdapter extends FragmentPagerAdapter{
        public BackgroundFragmentAdapter(FragmentManager fm){
            super(fm);
        }
        @Override
        public int getCount() {
            return NUM_PAGES;
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch(position) {
                case 0:
                    fragment = ImageGridFragment.newInstance("1", getIntent().getStringExtra("sCode"));
                    return fragment;
                case 1:
                    fragment = ImageGridFragment.newInstance("2", getIntent().getStringExtra("sCode"));
                    return fragment;
                case 2:
                    fragment = ImageGalleryFragment.newInstance("3", getIntent().getStringExtra("sCode"));
                    return fragment;
            }
            // Not reached while getCount is 3.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 get an empty title.
            CharSequence title = "";
            switch(position) {
                case 0:
                    title = NSBStringUtil.getStringResource(mContext, R.string.string_chatchangebackground_a_type_basic);
                    break;
                case 1:
                    title = NSBStringUtil.getStringResource(mContext, R.string.string_chatchangebackground_a_type_image);
                    break;
                case 2:
                    title = NSBStringUtil.getStringResource(mContext, R.string.string_album_type_album);
                    break;
            }

            return title;
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // File upload reciever
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private LocalBroadcastManager bManager;
    private BroadcastReceiver mFileUploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's own action is not checked; the event kind is read from the type extra
            // and matched together with the category.
            String action = intent.getStringExtra("type");
            String category = intent.getStringExtra("category");

            if(action.equals("ACTION_BROADCAST_FILEUPLOAD_COMPLETE") && category.equals("chatbg")){
                // Reloads the type "3" background list for this room so that the apply-all code
                // can be taken from it.
                app.taskManager.GetChatBackgoundListTask(
                        mContext,
                        "3",
                        mScode,
                        new NSBAsyncHttpResponseHandler() {
                            @Override
                            public void onServerErrorDetected(String msgResult) {
                                RxToast.toastError(mContext).call();
                            }
                            @Override
                            public void onDataReceiveSuccess(JSONObject jo) {
                                try {
                                    String result = jo.getString("RESULT");
                                    // Any RESULT other than SUCCESS leaves chatBg untouched and
                                    // shows no message.
                                    if(result.equals("SUCCESS")){
                                        JSONArray array = jo.getJSONArray("LIST");
                                        // Takes the first entry of LIST; an empty list makes get
                                        // throw JSONException, which is caught below and leaves
                                        // chatBg unchanged.
                                        JSONObject obj = (JSONObject) array.get(0);
                                        String nmb_code = obj.getString("NMB_CODE");
                                        setBackgroundCode(nmb_code);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            }
        }
    };

    /**
     * Changes only the code held in memory; the next apply-all sends it.
     */
    public void setBackgroundCode(String nmb_code) {
        chatBg.NMB_CODE = nmb_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        bManager.unregisterReceiver(mFileUploadReceiver);
    }
}
