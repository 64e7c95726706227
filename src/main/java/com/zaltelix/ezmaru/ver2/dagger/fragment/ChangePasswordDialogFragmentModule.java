/*
 * Dagger module for the change password dialog. It keeps the Context and presenter View passed to
 * its constructor, provides both to the graph, and binds ChangePasswordDialogFragmentPresenter to
 * ChangePasswordDialogFragmentPresenterImpl.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenterImpl;

import dagger.Provides;

@dagger.Module
public class ChangePasswordDialogFragmentModule {

    private Context context;
    private ChangePasswordDialogFragmentPresenter.View view;

    public ChangePasswordDialogFragmentModule(Context context, ChangePasswordDialogFragmentPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    ChangePasswordDialogFragmentPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Dagger creates the Impl argument from this graph, so that class must be constructible from
     * what the module and its component provide, such as the Context and View above.
     */
    @Provides
    ChangePasswordDialogFragmentPresenter providePresenter(ChangePasswordDialogFragmentPresenterImpl presenter) {
        return presenter;
    }
}
