/*
 * Dagger module for the version info screen. It holds the Context and presenter View passed to its
 * constructor, provides them, and binds VersionInfoActivityPresenter to
 * VersionInfoActivityPresenterImpl.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenterImpl;

import dagger.Provides;

@dagger.Module
public class VersionInfoActivityModule {

    private Context context;
    private VersionInfoActivityPresenter.View view;

    public VersionInfoActivityModule(Context context, VersionInfoActivityPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    VersionInfoActivityPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Dagger builds the Impl argument itself, so that class must be constructible from this graph,
     * which offers the Context and View above.
     */
    @Provides
    VersionInfoActivityPresenter providePresenter(VersionInfoActivityPresenterImpl presenter) {
        return presenter;
    }
}
