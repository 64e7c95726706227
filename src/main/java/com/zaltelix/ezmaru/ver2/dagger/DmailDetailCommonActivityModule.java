/*
 * Captures the context, view and code given when the module is constructed and returns each one
 * unchanged as a binding. It also maps the DmailDetailCommonActivityPresenter interface to
 * DmailDetailCommonActivityPresenterImpl, so requests for the interface resolve to that
 * implementation.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class DmailDetailCommonActivityModule {

    private Context context;
    private DmailDetailCommonActivityPresenter.View view;
    private String code;
    public DmailDetailCommonActivityModule(Context context, DmailDetailCommonActivityPresenter.View view, String code) {
        this.context = context;
        this.view = view;
        this.code = code;
    }


    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    DmailDetailCommonActivityPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    @Provides
    String provideCode(){
        return code;
    }

    @Provides
    DmailDetailCommonActivityPresenter providePresenter(DmailDetailCommonActivityPresenterImpl presenter) {
        return presenter;
    }

}
