/*
 * Drives a notice-mail detail screen. getDmailDetail fetches the mail for the injected code,
 * parses it into the dmail field and hands it to the view. draw() reuses that stored mail's code,
 * so a successful load has to come first. delete and bookmark work only from their arguments.
 * Every request reports a server error through the view's showError action.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import javax.inject.Inject;

import org.json.JSONObject;

public class DmailDetailActivityPresenterImpl implements DmailDetailActivityPresenter
{
    /**
     * Set only when getDmailDetail succeeds, and null until then.
     */
    private Dmail dmail;
    private Context context;
    private View view;
    /**
     * Code of the mail to load, fixed at construction.
     */
    private String code;

    @Inject
    public DmailDetailActivityPresenterImpl(Context context, View view, String code)
    {
        this.context = context;
        this.view = view;
        this.code = code;
    }

    @Override
    public void getDmailDetail(boolean completed)
    {
        new NSBTaskManager()
                .GetDmailDetailTask(context, code, completed, new NSBAsyncHttpResponseHandler()
                {
                    @Override
                    public void onServerErrorDetected(String errorCode)
                    {
                        view.showError().call();
                    }

                    @Override
                    public void onDataReceiveSuccess(JSONObject RootObject)
                    {
                        try
                        {
                            // LIST carries the mail as a JSON string, so it is read as text and
                            // then parsed a second time.
                            dmail = new Dmail(new JSONObject(RootObject.getString("LIST")));
                            view.showDmailInfo().call(dmail);
                        } catch (Exception e)
                        {
                            // Parse failures are logged and reported to the view as an error.
                            NSBLog.Exception(e);
                            view.showError().call();
                        }
                    }
                });
    }

    @Override
    public void delete(boolean type, String smsCode)
    {
        NSBTaskManager taskManager = new NSBTaskManager();

        NSBAsyncHttpResponseHandler handler = new NSBAsyncHttpResponseHandler()
        {
            @Override
            public void onServerErrorDetected(String errorCode)
            {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject RootObject)
            {
                view.onFinish().call();
            }
        };

        // true picks the reserved-mail delete and false the normal delete; both report success
        // through onFinish.
        if (type)
        {
            //예약메일 삭제
            taskManager.DeleteReserveDmailTask(context, smsCode, handler);
        } else
        {
            //일반 메일 삭제
            taskManager.DeleteDmailTask(context, smsCode, handler);
        }
    }

    @Override
    public void draw()
    {
        // Reads dmail.CODE, so calling this before the detail has loaded fails on the null field.
        new NSBTaskManager().NoticeWithDraw(context, dmail.CODE, new NSBAsyncHttpResponseHandler()
        {
            @Override
            public void onServerErrorDetected(String errorCode)
            {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject RootObject)
            {
                try
                {
                    // Only a RESULT of SUCCESS reaches the view. Any other result leaves the view
                    // uncalled, and a missing key just prints the stack trace.
                    if (RootObject.getString("RESULT").equals("SUCCESS"))
                    {
                        view.onSuccessDraw().call();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bookmark(Dmail dmail)
    {
        // The action code follows the current flag: "0" when the mail is bookmarked, "5"
        // otherwise.
        String code = dmail.BOOKMARK_YN.equals("Y") ? "0" : "5";

        new NSBTaskManager().BookmarkActionTask(context, dmail.CODE, "EZ12", code, new NSBAsyncHttpResponseHandler()
        {
            @Override
            public void onServerErrorDetected(String errorCode)
            {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject RootObject)
            {
                try
                {
                    // The flag comes from the server's reply rather than being flipped locally. It
                    // is written to the mail that was passed in, which touches the stored field
                    // only if both are the same object.
                    dmail.BOOKMARK_YN = RootObject.getString("BOOKMARK_YN");

                    view.showBookmarkImg().call(dmail.BOOKMARK_YN.equals("Y"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
}
