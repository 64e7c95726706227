/*
 * Shows an incoming push message in a dialog and lets the user open the matching screen or dismiss
 * it. onViewCreated passes the "data" argument to showData, which fills the sender image, name,
 * title and contents according to the message's ccode, and keeps the message in mMqttData. onClick
 * later reads the same field to choose where to go. Every button path ends by finishing the host
 * activity, and onCreate also finishes it four seconds after the fragment is created.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.TaskStackBuilder;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;
import com.zaltelix.ezmaru.ver2.beans.MqttData;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBBaseDialogFragment;
import com.zaltelix.ezmaru.ver2.databinding.DialogPushAlarmBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxImageView;
import com.zaltelix.ezmaru.ver2.util.AES256WithSHA256KeyUtil;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;

import org.json.JSONObject;

public class PushDialogFragment extends NSBBaseDialogFragment implements View.OnClickListener {

    private DialogPushAlarmBinding binding;
    /**
     * Set by showData before any view work, so onClick can route even when the host activity was
     * gone and nothing was displayed.
     */
    private MqttData mMqttData = null;

    /**
     * Only used for EZ03 chat contents, which arrive encrypted in contentsEnc.
     */
    private AES256WithSHA256KeyUtil messageCryptoUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If this constructor throws, the exception is logged and the auto-close timer below
            // is never scheduled, because both are in the same try.
            messageCryptoUtil = new AES256WithSHA256KeyUtil("MESSAGE_KEY_PLACEHOLDER");

            // The no-argument Handler binds to the calling thread's looper, here the main thread.
            // After 4000 ms the host activity is finished whatever the user has done; if the
            // fragment is detached by then, the resulting exception is caught and logged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        getActivity().finish();//finishing activity
                    } catch (Exception e) {
                        NSBLog.Exception(e);
                    }
                }
            }, 4000);
        } catch (Exception e) {
            NSBLog.Exception(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this runs before the layout
        // is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPushAlarmBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside does not close the dialog; it closes only through a button or the
        // timer.
        getDialog().setCanceledOnTouchOutside(false);

        binding.btnOk.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

        // If the "data" argument is missing, null reaches showData and the first field access
        // inside its Runnable throws; that exception is caught and logged there.
        showData((MqttData) getArguments().getSerializable("data"));
    }


    @Override
    public void onSaveInstanceState(Bundle outState) { }

    public void showData(MqttData data) {

        mMqttData = data;

        // The message is already stored, so Ok still routes correctly even when nothing is shown.
        if ( getActivity() == null ) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any parse, JSON or decrypt failure is logged and stops filling the view, leaving
                // whatever fields were already set.
                try {

                    // Both views are made visible first, even for a ccode that no branch below
                    // handles.
                    binding.userImage.setVisibility(View.VISIBLE);
                    binding.userName.setVisibility(View.VISIBLE);

                    if (data.ccode.equals("EZ03")) {//새로운 채팅방 생성
                        RxImageView.profileImg(mContext, binding.userImage, data.suid).call(data.spic);

                        binding.userName.setText(data.snic);

                        //메세지 내용 복호화
                        binding.contents.setText(messageCryptoUtil.decrypt(data.contentsEnc));
                        binding.title.setText(NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_newchat_full));

                        if ("F".equals(data.messagetype)) {
                            binding.contents.setText(NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_type_file));
                        } else if ("I".equals(data.messagetype)) {
                            String[] subfix = messageCryptoUtil.decrypt(data.contentsEnc).split(":‡:");
                            if (subfix.length > 1) binding.contents.setText(subfix[1] + "\n" + subfix[0]);
                        } else if ("A".equals(data.messagetype)) {
                            String[] subfix = messageCryptoUtil.decrypt(data.contentsEnc).split(":‡:");
                            if (subfix.length > 1) binding.contents.setText(subfix[1]);
                        } else if ("E".equals(data.messagetype)) {
                            String[] subfix = messageCryptoUtil.decrypt(data.contentsEnc).split(":‡:");
                            if (subfix.length > 1) binding.contents.setText(subfix[0]);
                        }
                    } else if (data.ccode.equals("EZ04")) {//새메모 생성

                        // Each getString throws a JSONException when its key is absent, which
                        // skips all later fields. An action other than "N" or "R" leaves the name,
                        // contents and title unchanged.
                        if (data.action.equals("N")) {

                            binding.userName.setText(new JSONObject(data.detailInfo).getString("NIC"));
                            binding.contents.setText(new JSONObject(data.detailInfo).getString("CONTENTS"));

                            // Memo images are loaded with an empty id in place of a sender uid.
                            RxImageView.profileImg(mContext, binding.userImage, "").call(new JSONObject(data.detailInfo).getString("USER_PICTURE"));

                            binding.title.setText(NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_memo_full));

                        } else if (data.action.equals("R")) {

                            binding.userName.setText(new JSONObject(data.detailInfo).getString("REPLY_NIC"));
                            binding.contents.setText(new JSONObject(data.detailInfo).getString("REPLY_CONTENTS"));
                            binding.title.setText(NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_memoreply_full));

                            RxImageView.profileImg(mContext, binding.userImage, "").call(new JSONObject(data.detailInfo).getString("REPLY_THUMB_PIC"));
                        }

                    } else if (data.ccode.equals("EZ10")) {//새쪽지
                        // detailInfo is parsed again for each field, so a malformed string fails
                        // on the first call and nothing is set.
                        binding.userName.setText(new JSONObject(data.detailInfo).getString("NUR_NIC"));
                        binding.contents.setText(new JSONObject(data.detailInfo).getString("NTE_CONTENT"));
                        binding.title.setText(NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_newnote_full));

                        RxImageView.profileImg(mContext, binding.userImage, new JSONObject(data.detailInfo).getString("NUR_UUID")).call(new JSONObject(data.detailInfo).getString("NUR_THUMB_PIC"));

                    } else if (data.ccode.equals("EZ12")) {//새이메일

                        binding.userName.setText(new JSONObject(data.detailInfo).getString("W_NIC"));

                        JSONObject objDetailInfo = new JSONObject(data.detailInfo);
                        String title = objDetailInfo.getString("TITLE");
                        // When SECURITY_YN is "Y", the mail's TITLE is never placed in the view; a
                        // fixed string is shown instead.
                        if("Y".equals(objDetailInfo.getString("SECURITY_YN"))) title = NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_newdmail);

                        binding.contents.setText(title);

                        binding.title.setText(NSBStringUtil.getStringResource(mContext,R.string.string_push_d_f_newdmail_full));

                        // The id comes from W_UID, while the picture is read from NUR_THUMB_PIC.
                        RxImageView.profileImg(mContext, binding.userImage, new JSONObject(data.detailInfo).getString("W_UID")).call(new JSONObject(data.detailInfo).getString("NUR_THUMB_PIC"));
                    }

                    // Runs for every ccode, including unmatched ones, passing whatever contents
                    // text is current to EmoticonUtils.replaceEmoticon.
                    SpannableString span = new SpannableString(binding.contents.getText());
                    binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, span));
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnOk : {
                // If showData was never called, mMqttData is null and the NullPointerException is
                // caught here, so the dialog stays open.
                try {
                    if (mMqttData.ccode.equals("EZ03")) {//새로운 채팅방 생성
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("type", "TYPE_START_BY_SCODE");
                        intent.putExtra("sCode", mMqttData.lcode);
                        // addNextIntentWithParentStack adds the activity's declared parent
                        // activities beneath it, so Back leads into the app rather than out of it.
                        TaskStackBuilder.create(mContext).addNextIntentWithParentStack(intent).startActivities();
                        getActivity().finish();
                    } else if (mMqttData.ccode.equals("EZ10")) {//새쪽지
                        Intent intent = new Intent(mContext, NoteDetailActivity.class);
                        intent.putExtra("code", new JSONObject(mMqttData.detailInfo).getString("NTE_CODE"));
                        TaskStackBuilder.create(mContext).addNextIntentWithParentStack(intent).startActivities();
                        getActivity().finish();
                    } else if (mMqttData.ccode.equals("EZ12")) {//새 이메일

                        JSONObject objDetailInfo = new JSONObject(mMqttData.detailInfo);

                        if("Y".equals(objDetailInfo.getString("SECURITY_YN"))) {
                            // Secure mail is not opened directly. Static application fields are
                            // set instead (page 3, security mode "Y" and the mail CODE), and the
                            // main pager is started with a plain startActivity and no parent
                            // stack.
                            EZMaruApplication.CURRENT_PAGE = 3;
                            EZMaruApplication.securityMode = "Y";
                            EZMaruApplication.securityCode = objDetailInfo.getString("CODE");
                            startActivity(new Intent(mContext, MainViewPagerActivity.class));
                            getActivity().finish();
                        }else{
                            Intent intent = new Intent(mContext, DmailDetailActivity.class);
                            intent.putExtra("code", new JSONObject(mMqttData.detailInfo).getString("CODE"));
                            TaskStackBuilder.create(mContext).addNextIntentWithParentStack(intent).startActivities();
                            getActivity().finish();
                        }
                    }else {
                        // EZ04 memos and any unrecognised code land here.
                        startActivity(new Intent(mContext, MainViewPagerActivity.class));
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
                break;
            }
            case R.id.btnCancel : {
                // Cancel finishes the host activity without opening anything.
                getActivity().finish();
                break;
            }
        }
    }

}
