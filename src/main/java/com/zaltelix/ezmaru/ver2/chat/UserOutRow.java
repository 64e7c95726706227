/*
 * Renders a chat row from a JSON user array carried in the chat's CONTENTS: the "S" entry's name
 * and the comma-joined "R" names fill a formatted string, and the "R" entries are kept for a
 * re-invite button. Tapping the button builds an invite Chat for each kept user whose id is not in
 * ChatActivity.mUserHash and sends it over the app socket after a delay. The listener is then
 * removed so the invites go out once. Content and date views are kept weakly for recycle().
 */
package com.zaltelix.ezmaru.ver2.chat;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.RecycleUtils;
import com.zaltelix.ezmaru.ver2.ui.Row;
import com.zaltelix.ezmaru.ver2.ui.ViewHolder;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.NSBStringUtil;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOutRow implements Row {


    private final Chat chat;
    private Context mContext;
    private List<WeakReference<View>> mRecycleList = null;

    private EZMaruApplication app;

    public UserOutRow(Context context, Chat chat) {
        mContext = context;
        this.chat = chat;
        mRecycleList = new ArrayList<>();
        app = EZMaruApplication.getInstance();
    }

    @Override
    public void recycle() {
        for (WeakReference<View> image : mRecycleList) {
            RecycleUtils.recursiveRecycle(image.get());
        }
    }

    @Override
    public int getViewType() {
        return ChatRowType.MESSAGE_USER_OUT_ROW.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_chat_exit, null);
        }
        final TextView contentsView = ViewHolder.get(convertView, R.id.contents);
        final TextView regdateView = ViewHolder.get(convertView, R.id.regdate);
        final TextView reInviteView = ViewHolder.get(convertView, R.id.btnReInvite);

        // CONTENTS is split on the ":‡:" separator and piece index 2 is used, so it must hold at
        // least three pieces or this line throws.
        String contents = chat.CONTENTS.split(":‡:")[2];
        String accep = "";
        String unAccep = "";
        List<JSONObject> userHash = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(contents);
            for (int i = 0; i < array.length(); i++) {
                // An "S" entry sets the first name, and a later "S" replaces it. "R" entries are
                // joined with commas (names A then B give "A,B") and kept for re-invite. Other t
                // values are ignored.
                if (array.getJSONObject(i).getString("t").equals("S")) {
                    accep = array.getJSONObject(i).getString("n");
                } else if (array.getJSONObject(i).getString("t").equals("R")) {
                    if (unAccep.equals("")) {
                        unAccep = array.getJSONObject(i).getString("n");
                    } else {
                        unAccep += "," + array.getJSONObject(i).getString("n");
                    }
                    userHash.add(array.getJSONObject(i));
                }
            }
            // On a JSON error the contents text is not set on this bind.
            contentsView.setText(String.format(mContext.getResources().getString(R.string.string_chat_userout_content), accep, unAccep));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        regdateView.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));

        mRecycleList.clear();
        mRecycleList.add(new WeakReference<>(contentsView));
        mRecycleList.add(new WeakReference<>(regdateView));
        // Only "R" users whose "i" id is missing from ChatActivity.mUserHash are invited. Each one
        // gets its own message that pairs them as "R" with the current user as "S".
        reInviteView.setOnClickListener(v -> {
            try {

            for(JSONObject obj : userHash) {

                if(! ChatActivity.mUserHash.containsKey(obj.getString("i"))) {
                    JSONArray array = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("i", obj.getString("i"));
                    jsonObject.put("n", obj.getString("n"));
                    jsonObject.put("t", "R");

                    array.put(jsonObject);

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("i", app.sessionManager.getUserUuid());
                    jsonObject1.put("n", app.sessionManager.getNic());
                    jsonObject1.put("t", "S");

                    array.put(jsonObject1);

                    //메세지 문서 생성
                    Chat chat1 = new Chat();
                    // A new ObjectId supplies a fresh message code, while room type and SCODE are
                    // copied from the row's chat.
                    chat1.NMC_CTYPE = "A";
                    chat1.NMS_TYPE = chat.NMS_TYPE;
                    chat1.CODE = ObjectId.get().toString();
                    chat1.RUIDS = "";
                    chat1.INVITE_RUIDS = obj.getString("i");
                    chat1.REGDATE = NSBStringUtil.getTodayString();
                    chat1.UID = app.sessionManager.getUserUuid();
                    chat1.NIC = app.sessionManager.getNic();
                    chat1.SCODE = chat.SCODE;

                    // With USE_EXTENSION_FOR_CHAT_INVITE set to "Y", the invite array goes into a
                    // version 1 text extension with an empty data object, and CONTENTS is left
                    // empty. Otherwise the array is appended to CONTENTS after the separator
                    // prefix.
                    if (PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "").equals("Y")) {

                        JSONObject pushData = new JSONObject();
                        pushData.put("version", "1");
                        pushData.put("type", "text");

                        JSONObject pushDataData = new JSONObject();
                        pushData.put("data", pushDataData);
                        pushData.put("invite", array);

                        chat1.NMC_EXTENSION = pushData.toString();
                        chat1.NMC_EXTENSION_ENC = chat1.NMC_EXTENSION;
                        chat1.CONTENTS = "";
                    } else {
                        chat1.CONTENTS = ":‡: :‡:" + array.toString();
                    }

                    // Each invite is sent 700 ms later; chat1 is a new object on each iteration,
                    // so each callback sends its own message.
                    new Handler().postDelayed(
                            () -> app.sendSocketMessage(Chat.makeInviteMessagePacket(chat1)),
                            700);

                    // Removing the listener stops a later tap from resending, while this loop
                    // still goes on to invite the remaining users.
                    reInviteView.setOnClickListener(null);
                }
            }


            } catch (Exception e) {
                // A failure while building an invite is logged and skips the users not yet
                // processed.
                NSBLog.Exception(e);
            }
        });

        return convertView;
    }
}
