/*
 * Supplies the Context binding from a MainViewPagerActivityModule. get() forwards to the static
 * provideContext, which calls the module's provideContext method and throws NullPointerException
 * if it returns null.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewPagerActivityModule_ProvideContextFactory implements Factory<Context> {
    /**
     * Fixed at construction, so every get() asks this one module instance.
     */
    private final MainViewPagerActivityModule module;

    public MainViewPagerActivityModule_ProvideContextFactory(MainViewPagerActivityModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(this.module);
    }

    public static MainViewPagerActivityModule_ProvideContextFactory create(MainViewPagerActivityModule module) {
        return new MainViewPagerActivityModule_ProvideContextFactory(module);
    }

    public static Context provideContext(MainViewPagerActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
