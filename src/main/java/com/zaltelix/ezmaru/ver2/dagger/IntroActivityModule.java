/*
 * Dagger module for the intro screen. It holds the Context and presenter View given at
 * construction and supplies them, and binds IntroActivityPresenter to IntroActivityPresenterImpl.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenterImpl;

import dagger.Provides;

@dagger.Module
public class IntroActivityModule {

    private Context context;
    private IntroActivityPresenter.View view;

    public IntroActivityModule(Context context, IntroActivityPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    IntroActivityPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Dagger builds the Impl argument itself, so that class must be constructible from this graph.
     */
    @Provides
    IntroActivityPresenter providePresenter(IntroActivityPresenterImpl presenter) {
        return presenter;
    }
}
