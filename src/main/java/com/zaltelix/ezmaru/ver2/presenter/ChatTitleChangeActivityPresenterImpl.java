/*
 * Sends a chat rename request and routes the outcome to the view. A server error calls the view's
 * error action. Success passes the title from the server's reply to the view.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;

import javax.inject.Inject;

import org.json.JSONObject;

public class ChatTitleChangeActivityPresenterImpl implements ChatTitleChangeActivityPresenter
{
    private Context context;
    private View view;

    @Inject
    public ChatTitleChangeActivityPresenterImpl(Context context, View view)
    {
        this.context = context;
        this.view = view;
    }

    @Override
    public void changeChatTitle(String code, String title)
    {
        // A fresh task manager and Chat bean are built on every call, with only SCODE and TITLE
        // filled.
        NSBTaskManager taskManager = new NSBTaskManager();
        Chat chat = new Chat();

        chat.SCODE = code;
        chat.TITLE = title;

        taskManager.ChangeChatName(context, chat, new NSBAsyncHttpResponseHandler()
        {
            @Override
            public void onServerErrorDetected(String errorCode)
            {
                view.onError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject RootObject)
            {
                try
                {
                    // The view receives the server's CHAT_TITLE, not the requested title. If that
                    // key is missing, the exception is only printed and the view is never called.
                    view.onChangeChatTitle().call(RootObject.getString("CHAT_TITLE"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
}
