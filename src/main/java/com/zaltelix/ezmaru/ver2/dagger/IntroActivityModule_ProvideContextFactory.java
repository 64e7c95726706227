/*
 * Supplies the Context binding from an IntroActivityModule. get() forwards to the static
 * provideContext, which calls the module's provideContext method and passes the result through
 * Dagger's null check.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroActivityModule_ProvideContextFactory implements Factory<Context> {
    private final IntroActivityModule module;

    public IntroActivityModule_ProvideContextFactory(IntroActivityModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(this.module);
    }

    public static IntroActivityModule_ProvideContextFactory create(IntroActivityModule module) {
        return new IntroActivityModule_ProvideContextFactory(module);
    }

    public static Context provideContext(IntroActivityModule instance) {
        // If the module returns null, this throws NullPointerException instead of injecting null.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
