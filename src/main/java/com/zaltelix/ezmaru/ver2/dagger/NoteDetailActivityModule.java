/*
 * Holds a Context, a NoteDetailActivityPresenter.View and a String code given at construction, and
 * offers each as a binding. It also maps the presenter interface to its implementation.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class NoteDetailActivityModule {

    private NoteDetailActivityPresenter.View noteDetailActivityView;
    private Context context;
    private String code;

    public NoteDetailActivityModule(Context context, NoteDetailActivityPresenter.View noteDetailActivityView, String code) {
        this.context = context;
        this.noteDetailActivityView = noteDetailActivityView;
        this.code = code;
    }

    @Provides
    Context provideContext(){
        return context;
    }

    @Provides
    NoteDetailActivityPresenter.View provideViewOfMainPresenter() {
        return noteDetailActivityView;
    }

    /**
     * Bound as a plain String, so any unqualified String dependency in this component receives
     * this code. A null code throws when it is injected.
     */
    @Provides
    String provideCode() {
        return code;
    }



    @Provides
    NoteDetailActivityPresenter providePresenter(final NoteDetailActivityPresenterImpl noteDetailActivityPresenter){
        return noteDetailActivityPresenter;
    }


}
