/*
 * Shows the full text of one chat message in a text view. onCreate reads the message code and room
 * code from the intent and requests the message through the task manager. On success it builds a
 * Chat from the response's "LIST" object and shows its CONTENTS with emoticons replaced. A server
 * error shows the generic error toast, and a parse failure is logged and leaves the view empty.
 * Whether the text can be selected depends on the "ChatDisableCopy" preference, which defaults to
 * "N".
 */
package com.zaltelix.ezmaru.ver2.activities;

import android.os.Bundle;
import android.text.SpannableString;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EmoticonUtils;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBBasicActivity;
import com.zaltelix.ezmaru.ver2.databinding.ActivityMsgDetailBinding;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * 긴 채팅 글 전체 보기. 대화 목록에는 잘린 글(LONGTEXT_YN "Y")이 오므로, 글 코드(code)와 방 코드
 * (scode)로 글 전체를 다시 받아 보여 줍니다.
 */
public class MsgDetailActivity extends NSBBasicActivity {
    private ActivityMsgDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setTitle(R.string.content_detail_view_str);

        // 복사가 막힌 대화면 글을 선택할 수 없습니다.
        binding.contents.setTextIsSelectable(!"Y".equals(PreferenceUtil.getPrefString(mContext, "ChatDisableCopy", "N")));

        String code = getIntent().getStringExtra("code");
        String scode = getIntent().getStringExtra("scode");
        // The request runs asynchronously, and the handler fills the view only when the response
        // arrives.
        app.taskManager.getChatMessageInfo(mContext, code, scode, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String error) {
                RxToast.toastError(mContext).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject result) {
                try {
                    Chat chat = new Chat(result.getJSONObject("LIST"));
                    // The text is wrapped in a SpannableString so EmoticonUtils can place emoticon
                    // images as spans over their codes.
                    binding.contents.setText(EmoticonUtils.replaceEmoticon(mContext, new SpannableString(chat.CONTENTS)));
                } catch (Exception e) {
                    NSBLog.Exception(e);
                }
            }
        });
    }
}
