/*
 * Contract between the note detail screen and its presenter: the presenter loads, deletes, draws
 * and bookmarks a note, and reports back through the Action callbacks the View supplies.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import com.zaltelix.ezmaru.ver2.beans.Note;

import rx.functions.Action0;
import rx.functions.Action1;

public interface NoteDetailActivityPresenter {
    void getNoteDetail(boolean IsReservedNote);
    void delete(boolean IsReservedNote);
    void draw();

    void bookmark();

    interface View {
        Action0 onFinish();
        Action0 onSuccessDraw();
        Action0 showError();
        Action1<Note> showNoteInfo();
        Action1<Boolean> showBookmarkImg();
    }
}
