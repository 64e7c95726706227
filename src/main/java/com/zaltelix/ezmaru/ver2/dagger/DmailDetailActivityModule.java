/*
 * Holds the context, view and code that are passed in when the module is created, and exposes each
 * one as a binding. It also binds the presenter interface to DmailDetailActivityPresenterImpl, so
 * anything asking for DmailDetailActivityPresenter receives that implementation.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class DmailDetailActivityModule {

    private Context context;
    private DmailDetailActivityPresenter.View view;
    private String code;
    public DmailDetailActivityModule(Context context, DmailDetailActivityPresenter.View view, String code) {
        this.context = context;
        this.view = view;
        this.code = code;
    }


    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    DmailDetailActivityPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    @Provides
    String provideCode(){
        return code;
    }

    @Provides
    DmailDetailActivityPresenter providePresenter(DmailDetailActivityPresenterImpl presenter) {
        return presenter;
    }

}
