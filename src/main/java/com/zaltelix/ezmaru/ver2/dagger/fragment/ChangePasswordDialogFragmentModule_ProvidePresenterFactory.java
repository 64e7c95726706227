/*
 * Builds the ChangePasswordDialogFragmentPresenter binding in two steps: it takes an Impl from the
 * injected provider, then lets the module's providePresenter return that object as the interface.
 * The factory holds only the module and the provider, so the instance it returns depends on what
 * the provider yields on each call.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordDialogFragmentModule_ProvidePresenterFactory implements Factory<ChangePasswordDialogFragmentPresenter> {
    private final ChangePasswordDialogFragmentModule module;
    /**
     * Source of the concrete presenter; it is called once per get(), never during construction.
     */
    private final Provider<ChangePasswordDialogFragmentPresenterImpl> changePasswordDialogFragmentPresenterProvider;

    public ChangePasswordDialogFragmentModule_ProvidePresenterFactory(ChangePasswordDialogFragmentModule module, Provider<ChangePasswordDialogFragmentPresenterImpl> changePasswordDialogFragmentPresenterProvider) {
        this.module = module;
        this.changePasswordDialogFragmentPresenterProvider = changePasswordDialogFragmentPresenterProvider;
    }

    @Override
    public ChangePasswordDialogFragmentPresenter get() {
        // Order matters: the provider is resolved first because its result is the argument the
        // module method needs.
        return providePresenter(module, changePasswordDialogFragmentPresenterProvider.get());
    }

    public static ChangePasswordDialogFragmentModule_ProvidePresenterFactory create(ChangePasswordDialogFragmentModule module, Provider<ChangePasswordDialogFragmentPresenterImpl> changePasswordDialogFragmentPresenterProvider) {
        return new ChangePasswordDialogFragmentModule_ProvidePresenterFactory(module, changePasswordDialogFragmentPresenterProvider);
    }

    /**
     * Rejects a null from the module with a NullPointerException instead of returning it.
     */
    public static ChangePasswordDialogFragmentPresenter providePresenter(ChangePasswordDialogFragmentModule instance, ChangePasswordDialogFragmentPresenterImpl changePasswordDialogFragmentPresenter) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(changePasswordDialogFragmentPresenter));
    }
}
