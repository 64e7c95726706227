/*
 * Drives the note detail screen: each action sends one request through a new NSBTaskManager and
 * answers the view from that request's response handler. getNoteDetail fetches the note by the
 * injected code and stores the parsed Note. delete, draw and bookmark read fields of that stored
 * note, so they depend on an earlier successful getNoteDetail. A server error in any action goes
 * to view.showError.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.core.NSBTaskManager;
import com.zaltelix.ezmaru.ver2.util.NSBLog;

import javax.inject.Inject;

import org.json.JSONObject;

public class NoteDetailActivityPresenterImpl implements NoteDetailActivityPresenter {
    private Context context;
    private View view;
    /**
     * Identifier given at construction and used only to fetch the detail; later actions send
     * note.CODE instead.
     */
    private String code;

    /**
     * Assigned only on getNoteDetail's success path, so it stays null until a fetch has succeeded.
     */
    private Note note;

    @Inject
    public NoteDetailActivityPresenterImpl(Context context, View view, String code) {
        this.context = context;
        this.view = view;
        this.code = code;
    }

    @Override
    public void getNoteDetail(boolean IsReservedNote) {
        new NSBTaskManager().GetNoteDetailTask(context, code, IsReservedNote, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String rt_msg) {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject ret_data) {
                try {
                    // LIST holds a JSON object encoded as a string, so it is parsed a second time.
                    // A parse failure is logged and reported to the view as an error.
                    note = new Note(new JSONObject(ret_data.getString("LIST")));
                    view.showNoteInfo().call(note);
                } catch (Exception e) {
                    NSBLog.Exception(e);
                    view.showError().call();
                }
            }
        });
    }

    @Override
    public void delete(boolean IsReservedNote) {
        NSBTaskManager mgr = new NSBTaskManager();
        NSBAsyncHttpResponseHandler httpResponseHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String rt_msg) {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject ret_data) {
                view.onFinish().call();
            }
        };

        // The reserved flag picks the endpoint: a reserved note is deleted by CODE alone, any
        // other note also needs SCODE.
        if(IsReservedNote) {
            mgr.DeleteReserveNoteTask(context, note.CODE, httpResponseHandler);
        } else {
            mgr.DeleteNoteTask(context, note.CODE, note.SCODE, httpResponseHandler);
        }
    }

    @Override
    public void draw() {
        new NSBTaskManager().NoticeWithDraw(context, note.CODE, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String rt_msg) {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject ret_data) {
                try {
                    // Only a RESULT of SUCCESS notifies the view. Any other value leaves the view
                    // uncalled, and so does a missing key, which throws and is printed.
                    if(ret_data.getString("RESULT").equals("SUCCESS"))
                        view.onSuccessDraw().call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void bookmark() {
        // The state sent is "0" when BOOKMARK_YN is currently "Y" and "5" for any other value.
        String bmarkState = note.BOOKMARK_YN.equals("Y") ? "0" : "5";

        new NSBTaskManager().BookmarkActionTask(context, note.CODE, "EZ10", bmarkState, new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String rt_msg) {
                view.showError().call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject ret_data) {
                try {
                    // The stored state is taken from the server's reply, not from the value that
                    // was requested, so the next bookmark call toggles from what the server
                    // reported.
                    note.BOOKMARK_YN = ret_data.getString("BOOKMARK_YN");

                    view.showBookmarkImg().call(note.BOOKMARK_YN.equals("Y"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
