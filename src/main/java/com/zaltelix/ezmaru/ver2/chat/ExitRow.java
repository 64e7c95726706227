/*
 * Renders the chat-list row that reports users leaving a room, with a button to invite them back.
 * CONTENTS is split on ":‡:", and its second part is parsed as a JSON array of user entries with
 * keys "t", "n" and "i". Only entries whose "t" is "R" are named in the text and kept for the
 * button. Clicking the button builds an invite chat for each kept user who is not in
 * ChatActivity.mUserHash and sends it over the socket after a short delay. Weak references to the
 * two text views support recycle().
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
import java.util.Iterator;
import java.util.List;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitRow implements Row {
    private final Chat chat;

    public ExitRow(Context context, Chat chat) {
        mContext = context;
        this.chat = chat;
        mRecycleList = new ArrayList<WeakReference<View>>();
        app = EZMaruApplication.getInstance();
    }

    @Override public void recycle() {
        for(WeakReference<View> ref : mRecycleList) {
            RecycleUtils.recursiveRecycle(ref.get());
        }
    }

    @Override public int getViewType() {
        return ChatRowType.MESSAGE_EXIT_ROW.ordinal();
    }

    private Context mContext;
    private List<WeakReference<View>> mRecycleList;
    private EZMaruApplication app;

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = (View) LayoutInflater.from(mContext).inflate(R.layout.cell_chat_exit, null);
        }
        TextView content = (TextView) ViewHolder.get(view, R.id.contents);
        TextView regdate = (TextView) ViewHolder.get(view, R.id.regdate);
        TextView reinvite = (TextView) ViewHolder.get(view, R.id.btnReInvite);
        String[] arr = this.chat.CONTENTS.split(":\u2021:");
        String nicStr = "";
        // Final because the click handler captures it. It is rebuilt on each bind, so the button
        // acts on the entries of the chat shown now.
        final List<JSONObject> removedUsers = new ArrayList<JSONObject>();
        try {
            JSONArray userArr = new JSONArray(arr[1]);
            for (int i = 0; i < userArr.length(); i++) {
                // Entries with any other "t" are skipped. For
                // [{"t":"S","n":"X"},{"t":"R","n":"A"},{"t":"R","n":"B"}], nicStr becomes "A,B"
                // and two users are kept.
                if (!userArr.getJSONObject(i).getString("t").equals("R")) {
                    continue;
                }
                if (nicStr.equals("")) {
                    nicStr = userArr.getJSONObject(i).getString("n");
                }
                else {
                    nicStr = nicStr + "," + userArr.getJSONObject(i).getString("n");
                }
                removedUsers.add(userArr.getJSONObject(i));
            }
            content.setText(
                    String.format(
                            mContext.getResources().getString(R.string.string_chat_leavecontent),
                            nicStr
                    )
            );
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        regdate.setText(NSBStringUtil.makeChatRegdateString(chat.REGDATE));
        mRecycleList.clear();
        mRecycleList.add(
                new WeakReference<View>(content)
        );
        mRecycleList.add(
                new WeakReference<View>(regdate)
        );

        // One click can send several invites, one for each kept user who is not back in the room.
        reinvite.setOnClickListener(view1 -> {
            try {
                Iterator<JSONObject> iterator = removedUsers.iterator();
                while(iterator.hasNext()) {
                    JSONObject removedUser = iterator.next();
                    // mUserHash is keyed by user id, so a user who has already rejoined is skipped
                    // and gets no second invite.
                    if (!ChatActivity.mUserHash.containsKey(removedUser.getString("i"))) {
                        // Two entries, in order: the invited user tagged "R", then the current
                        // user tagged "S" as the sender.
                        JSONArray inviteArr = new JSONArray();
                        JSONObject inviteDic = new JSONObject();
                        inviteDic.put("i", removedUser.getString("i"));
                        inviteDic.put("n", removedUser.getString("n"));
                        inviteDic.put("t", "R");
                        inviteArr.put(inviteDic);
                        inviteDic = new JSONObject();
                        inviteDic.put("i", app.sessionManager.getUserUuid());
                        inviteDic.put("n", app.sessionManager.getNic());
                        inviteDic.put("t", "S");
                        inviteArr.put(inviteDic);
                        Chat tempChat = new Chat();
                        tempChat.NMC_CTYPE = "A";
                        tempChat.NMS_TYPE = chat.NMS_TYPE;
                        // A fresh ObjectId gives each invite chat its own CODE.
                        tempChat.CODE = ObjectId.get().toString();
                        tempChat.RUIDS = "";
                        tempChat.INVITE_RUIDS = removedUser.getString("i");
                        tempChat.REGDATE = NSBStringUtil.getTodayString();
                        tempChat.UID = app.sessionManager.getUserUuid();
                        tempChat.NIC = app.sessionManager.getNic();
                        tempChat.SCODE = chat.SCODE;
                        // The preference selects the payload form. With "Y", the invite array
                        // travels in a version-1 extension object and CONTENTS is empty. Otherwise
                        // it is embedded in CONTENTS.
                        if (PreferenceUtil.getPrefString(mContext, "USE_EXTENSION_FOR_CHAT_INVITE", "").equals("Y")) {
                            JSONObject extension = new JSONObject();
                            extension.put("version", "1");
                            extension.put("type", "text");
                            extension.put("data", new JSONObject());
                            extension.put("invite", inviteArr);
                            tempChat.NMC_EXTENSION = extension.toString();
                            tempChat.NMC_EXTENSION_ENC = tempChat.NMC_EXTENSION;
                            tempChat.CONTENTS = "";
                        }
                        else {
                            // Splitting this on ":‡:" gives "", " " and the array text, so the
                            // array follows the second separator.
                            tempChat.CONTENTS = ":\u2021: :\u2021:" + inviteArr.toString();
                        }
                        // Runs on the click's thread looper after 700 ms. Each invite in the loop
                        // gets its own delayed post with the same delay.
                        new Handler().postDelayed(() -> app.sendSocketMessage(Chat.makeInviteMessagePacket(tempChat)), 700);

                        // The listener is cleared only once at least one invite has been queued.
                        // The loop still finishes the remaining users, and later taps do nothing
                        // until the row is bound again.
                        view1.setOnClickListener(null);
                    }
                }
            }
            catch (Exception e1) {
                NSBLog.Exception(e1);
            }
        });
        return view;
    }
}
