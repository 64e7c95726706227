/*
 * Dagger module for the mini profile dialog. It keeps the Context and presenter View passed to its
 * constructor, provides both, and binds MiniProfileDialogFragmentPresenter to
 * MiniProfileDialogFragmentPresenterImpl.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenterImpl;

import dagger.Provides;

@dagger.Module
public class MiniProfileDialogFragmentModule {

    private Context context;
    private MiniProfileDialogFragmentPresenter.View view;

    public MiniProfileDialogFragmentModule(Context context, MiniProfileDialogFragmentPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    MiniProfileDialogFragmentPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Dagger creates the Impl argument from this graph, so that class must be constructible from
     * what is provided, such as the Context and View above.
     */
    @Provides
    MiniProfileDialogFragmentPresenter providePresenter(MiniProfileDialogFragmentPresenterImpl presenter) {
        return presenter;
    }
}
