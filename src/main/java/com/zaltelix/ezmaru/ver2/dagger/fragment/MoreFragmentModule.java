/*
 * Dagger module for the "more" fragment. It keeps the Context and presenter View given at
 * construction, provides them, and binds MoreFragmentPresenter to MoreFragmentPresenterImpl.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenterImpl;

import dagger.Provides;

@dagger.Module
public class MoreFragmentModule {

    private Context context;
    private MoreFragmentPresenter.View view;

    public MoreFragmentModule(Context context, MoreFragmentPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    MoreFragmentPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Dagger builds the Impl argument itself, so that class must be constructible from this graph.
     */
    @Provides
    MoreFragmentPresenter providePresenter(MoreFragmentPresenterImpl presenter) {
        return presenter;
    }
}
