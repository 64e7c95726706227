/*
 * Supplies a Context by delegating to ChangePasswordDialogFragmentModule.provideContext on every
 * get(), with a static shortcut for callers that already hold the module directly.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordDialogFragmentModule_ProvideContextFactory implements Factory<Context> {
    private final ChangePasswordDialogFragmentModule module;

    public ChangePasswordDialogFragmentModule_ProvideContextFactory(ChangePasswordDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ChangePasswordDialogFragmentModule_ProvideContextFactory create(ChangePasswordDialogFragmentModule module) {
        return new ChangePasswordDialogFragmentModule_ProvideContextFactory(module);
    }

    /**
     * Any null returned by the module surfaces here as a NullPointerException, before the context
     * is handed to a dependent.
     */
    public static Context provideContext(ChangePasswordDialogFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
