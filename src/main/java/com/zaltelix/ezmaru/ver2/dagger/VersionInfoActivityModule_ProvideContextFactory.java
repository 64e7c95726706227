/*
 * Supplies the Context binding from a VersionInfoActivityModule. get() forwards to the static
 * provideContext, which calls the module's provideContext.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionInfoActivityModule_ProvideContextFactory implements Factory<Context> {
    private final VersionInfoActivityModule module;

    public VersionInfoActivityModule_ProvideContextFactory(VersionInfoActivityModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(this.module);
    }

    public static VersionInfoActivityModule_ProvideContextFactory create(VersionInfoActivityModule module) {
        return new VersionInfoActivityModule_ProvideContextFactory(module);
    }

    public static Context provideContext(VersionInfoActivityModule instance) {
        // Dagger's check makes a null Context from the module throw NullPointerException rather
        // than being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
