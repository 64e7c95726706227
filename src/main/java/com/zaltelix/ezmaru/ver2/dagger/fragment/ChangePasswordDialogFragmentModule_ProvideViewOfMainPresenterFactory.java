/*
 * Exposes the ChangePasswordDialogFragmentPresenter.View held by the module as an injectable
 * binding, reading it through the module on each get() and keeping no copy beyond the module
 * reference itself.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordDialogFragmentModule_ProvideViewOfMainPresenterFactory implements Factory<ChangePasswordDialogFragmentPresenter.View> {
    private final ChangePasswordDialogFragmentModule module;

    public ChangePasswordDialogFragmentModule_ProvideViewOfMainPresenterFactory(ChangePasswordDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public ChangePasswordDialogFragmentPresenter.View get() {
        return provideViewOfMainPresenter(module);
    }

    public static ChangePasswordDialogFragmentModule_ProvideViewOfMainPresenterFactory create(ChangePasswordDialogFragmentModule module) {
        return new ChangePasswordDialogFragmentModule_ProvideViewOfMainPresenterFactory(module);
    }

    /**
     * Static variant taking the module directly; a null view from the module throws a
     * NullPointerException instead of being returned to the caller.
     */
    public static ChangePasswordDialogFragmentPresenter.View provideViewOfMainPresenter(ChangePasswordDialogFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
