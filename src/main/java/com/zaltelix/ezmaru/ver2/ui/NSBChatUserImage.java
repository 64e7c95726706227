/*
 * Builds a chat participant avatar by inflating image layouts and appending them to this
 * LinearLayout. The single-image methods each add one picture from image_chatuser_count1: a given
 * user, the manager picture or the default picture. The two setUserImage overloads take up to four
 * participants, either from a list or from a JSON array string. They inflate image_chatuser, show
 * just the layer whose slot count matches, and load one profile picture per slot in order. Every
 * method appends rather than replaces, so calling more than one method, or one method twice,
 * stacks several avatars.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NSBChatUserImage extends LinearLayout {

    private Context mContext;
    /**
     * Cached inflater used by the three single-image methods; the overloads use
     * LayoutInflater.from instead.
     */
    private LayoutInflater mInflater;
    private EZMaruApplication app;

    /**
     * Both constructors set the same three fields and add no children; content appears only after
     * one of the set methods runs.
     */
    public NSBChatUserImage(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        app = EZMaruApplication.getInstance();
    }

    public NSBChatUserImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        app = EZMaruApplication.getInstance();
    }

    /**
     * Passes vCaNic as the uuID and vCaProfile as the second argument of
     * NSBUserImageView.setUserImage, then turns the picture's click handling on or off.
     */
    public void setOneUserImage(final String vCaNic, final String vCaProfile, boolean isProfileClickable){
        // Inflated with no parent, so the root's XML layout parameters are dropped and addView
        // gives it default ones.
        LinearLayout layer1 = (LinearLayout)mInflater.inflate(R.layout.image_chatuser_count1, null);
        NSBUserImageView userImage = ((NSBUserImageView) layer1.findViewById(R.id.userImage));

        userImage.setUserImage(mContext, vCaNic, vCaProfile);
        userImage.setUserMiniProfileDialog(isProfileClickable);
        addView(layer1);
    }

    /**
     * Shows the local info drawable through setManagerUserImage, with clicks disabled.
     */
    public void setManagerUserImage(){
        LinearLayout layer1 = (LinearLayout)mInflater.inflate(R.layout.image_chatuser_count1, null);
        NSBUserImageView userImage = ((NSBUserImageView) layer1.findViewById(R.id.userImage));
        userImage.setManagerUserImage(mContext);
        userImage.setUserMiniProfileDialog(false);
        addView(layer1);
    }

    /**
     * Works like the method above, but uses the image manager's default user picture.
     */
    public void setOneDefaultUserImage(){
        LinearLayout layer1 = (LinearLayout)mInflater.inflate(R.layout.image_chatuser_count1, null);
        NSBUserImageView userImage = ((NSBUserImageView) layer1.findViewById(R.id.userImage));
        app.imageManager.loadDefaultUserImage(userImage);
        userImage.setUserMiniProfileDialog(false);
        addView(layer1);
    }



    /**
     * Chooses a layout by list size. An empty list shows layer_1 with the default picture and
     * clicks off, and one user shows layer_1 with that user. Two to four users show layer_2 to
     * layer_4, with one slot per user in list order. Five or more users match no branch, so the
     * view is added with the layers' visibility left as the XML sets it and no pictures loaded.
     */
    public void setUserImage(ArrayList<UserInfo> sparseArray){

        View view = LayoutInflater.from(mContext).inflate(R.layout.image_chatuser, null);
        LinearLayout layer1 = (LinearLayout)view.findViewById(R.id.layer_1);
        LinearLayout layer2 = (LinearLayout)view.findViewById(R.id.layer_2);
        LinearLayout layer3 = (LinearLayout)view.findViewById(R.id.layer_3);
        LinearLayout layer4 = (LinearLayout)view.findViewById(R.id.layer_4);

        // A null list throws inside the try, so the error is logged and nothing is added; any
        // exception before addView has the same result.
        try{

            // no participants: show the default user image
            if(sparseArray.size() == 0){

                // Each branch sets all four layers explicitly, so exactly one is visible whatever
                // the layout's defaults are.
                layer1.setVisibility(VISIBLE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(GONE);


                NSBUserImageView userImage = ((NSBUserImageView) view.findViewById(R.id.userImage));
                app.imageManager.loadDefaultUserImage(userImage);
                // Only the empty case turns off the click handling; the single-user case keeps
                // whatever the layout's userMiniProfile attribute set.
                userImage.setUserMiniProfileDialog(false);
            }else if(sparseArray.size() == 1){
                // The single-user case loads through NSBUserImageView.setUserImage, while the
                // multi-user slots call RxImageView.profileImg directly on plain ImageViews.
                layer1.setVisibility(VISIBLE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(GONE);

                ((NSBUserImageView)view.findViewById(R.id.userImage)).setUserImage(mContext, sparseArray.get(0).NUR_UUID, sparseArray.get(0).NUR_THUMB_PIC);


            }else if(sparseArray.size() == 2){
                layer1.setVisibility(GONE);
                layer2.setVisibility(VISIBLE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(GONE);

                // Each call builds a loader keyed on the user's NUR_UUID and starts it with
                // NUR_THUMB_PIC, both taken from the UserInfo bean.
                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage2_image1), sparseArray.get(0).NUR_UUID)
                        .call(sparseArray.get(0).NUR_THUMB_PIC);
                RxImageView.profileImg(mContext, ((ImageView) view.findViewById(R.id.userImage2_image2)), sparseArray.get(1).NUR_UUID)
                        .call(sparseArray.get(1).NUR_THUMB_PIC);

            }else if(sparseArray.size() == 3){
                layer1.setVisibility(GONE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(VISIBLE);
                layer4.setVisibility(GONE);

                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage3_image1), sparseArray.get(0).NUR_UUID)
                        .call(sparseArray.get(0).NUR_THUMB_PIC);
                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage3_image2), sparseArray.get(1).NUR_UUID)
                        .call(sparseArray.get(1).NUR_THUMB_PIC);
                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage3_image3), sparseArray.get(2).NUR_UUID)
                        .call(sparseArray.get(2).NUR_THUMB_PIC);

            }else if(sparseArray.size() == 4){
                layer1.setVisibility(GONE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(VISIBLE);

                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage4_image1), sparseArray.get(0).NUR_UUID)
                        .call(sparseArray.get(0).NUR_THUMB_PIC);
                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage4_image2), sparseArray.get(1).NUR_UUID)
                        .call(sparseArray.get(1).NUR_THUMB_PIC);
                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage4_image3), sparseArray.get(2).NUR_UUID)
                        .call(sparseArray.get(2).NUR_THUMB_PIC);
                RxImageView.profileImg(mContext, (ImageView) view.findViewById(R.id.userImage4_image4), sparseArray.get(3).NUR_UUID)
                        .call(sparseArray.get(3).NUR_THUMB_PIC);

            }

            // Reached only when the chosen branch ran without throwing; the finished view becomes
            // a new last child.
            addView(view);

        }catch(Exception e){
            NSBLog.Exception(e);
        }

    }


    /**
     * Does the same as the list overload, but parses participantJsonArray first and reads NUR_UUID
     * and NUR_THUMB_PIC from each element; more than four elements adds the layout untouched.
     * Malformed JSON, a non-object element or a missing key throws and is logged, and because
     * addView comes last nothing is shown then. For example, a two-element array whose second
     * object lacks NUR_THUMB_PIC starts the first slot's load but never adds the view.
     */
    public void setUserImage(String participantJsonArray){


        View view = LayoutInflater.from(mContext).inflate(R.layout.image_chatuser, null);
        LinearLayout layer1 = (LinearLayout)view.findViewById(R.id.layer_1);
        LinearLayout layer2 = (LinearLayout)view.findViewById(R.id.layer_2);
        LinearLayout layer3 = (LinearLayout)view.findViewById(R.id.layer_3);
        LinearLayout layer4 = (LinearLayout)view.findViewById(R.id.layer_4);

        try{
            // JSONArray rejects text that is not a JSON array by throwing JSONException.
            JSONArray jsonArray = new JSONArray(participantJsonArray);

            // no participants: show the default user image
            if(jsonArray.length() == 0){

                layer1.setVisibility(VISIBLE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(GONE);

                // Unlike the list overload, the empty and single cases here leave the picture's
                // click setting unchanged.
                ImageView userImage = ((ImageView) view.findViewById(R.id.userImage));
                // The default picture comes from the image manager rather than from a remote load.
                app.imageManager.loadDefaultUserImage(userImage);

            }else if(jsonArray.length() == 1){

                layer1.setVisibility(VISIBLE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(GONE);

                JSONObject jsonObject = jsonArray.getJSONObject(0);

                ImageView userImage = ((ImageView) view.findViewById(R.id.userImage));
                // A missing NUR_UUID throws before the loader is created; a missing NUR_THUMB_PIC
                // throws after the loader is created but before call starts it.
                RxImageView.profileImg(mContext, userImage, jsonObject.getString("NUR_UUID"))
                        .call(jsonObject.getString("NUR_THUMB_PIC"));

            }else if(jsonArray.length() == 2) {

                layer1.setVisibility(GONE);
                layer2.setVisibility(VISIBLE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(GONE);

                ImageView userImage1 = ((ImageView)view.findViewById(R.id.userImage2_image1));
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                RxImageView.profileImg(mContext, userImage1, jsonObject1.getString("NUR_UUID"))
                        .call(jsonObject1.getString("NUR_THUMB_PIC"));

                ImageView userImage2 = ((ImageView)view.findViewById(R.id.userImage2_image2));
                JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                RxImageView.profileImg(mContext, userImage2, jsonObject2.getString("NUR_UUID"))
                        .call(jsonObject2.getString("NUR_THUMB_PIC"));


            }else if(jsonArray.length() == 3) {
                layer1.setVisibility(GONE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(VISIBLE);
                layer4.setVisibility(GONE);

                ImageView userImage1 = ((ImageView)view.findViewById(R.id.userImage3_image1));
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                RxImageView.profileImg(mContext, userImage1, jsonObject1.getString("NUR_UUID"))
                        .call(jsonObject1.getString("NUR_THUMB_PIC"));

                ImageView userImage2 = ((ImageView)view.findViewById(R.id.userImage3_image2));
                JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                RxImageView.profileImg(mContext, userImage2, jsonObject2.getString("NUR_UUID"))
                        .call(jsonObject2.getString("NUR_THUMB_PIC"));

                ImageView userImage3 = ((ImageView)view.findViewById(R.id.userImage3_image3));
                JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                RxImageView.profileImg(mContext, userImage3, jsonObject3.getString("NUR_UUID"))
                        .call(jsonObject3.getString("NUR_THUMB_PIC"));


            }else if(jsonArray.length() == 4) {

                layer1.setVisibility(GONE);
                layer2.setVisibility(GONE);
                layer3.setVisibility(GONE);
                layer4.setVisibility(VISIBLE);

                ImageView userImage1 = ((ImageView)view.findViewById(R.id.userImage4_image1));
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                RxImageView.profileImg(mContext, userImage1, jsonObject1.getString("NUR_UUID"))
                        .call(jsonObject1.getString("NUR_THUMB_PIC"));

                ImageView userImage2 = ((ImageView)view.findViewById(R.id.userImage4_image2));
                JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                RxImageView.profileImg(mContext, userImage2, jsonObject2.getString("NUR_UUID"))
                        .call(jsonObject2.getString("NUR_THUMB_PIC"));

                ImageView userImage3 = ((ImageView)view.findViewById(R.id.userImage4_image3));
                JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                RxImageView.profileImg(mContext, userImage3, jsonObject3.getString("NUR_UUID"))
                        .call(jsonObject3.getString("NUR_THUMB_PIC"));

                ImageView userImage4 = ((ImageView)view.findViewById(R.id.userImage4_image4));
                JSONObject jsonObject4 = jsonArray.getJSONObject(3);
                RxImageView.profileImg(mContext, userImage4, jsonObject4.getString("NUR_UUID"))
                        .call(jsonObject4.getString("NUR_THUMB_PIC"));
            }

            addView(view);
        }catch(Exception e){
            NSBLog.Exception(e);
        }
    }
}
