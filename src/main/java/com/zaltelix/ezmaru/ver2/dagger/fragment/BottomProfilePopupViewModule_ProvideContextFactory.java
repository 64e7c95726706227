/*
 * Supplies the Context binding by asking the wrapped module for it each time get() is called; the
 * static provideContext lets callers skip creating a factory object.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomProfilePopupViewModule_ProvideContextFactory implements Factory<Context> {
    private final BottomProfilePopupViewModule module;

    public BottomProfilePopupViewModule_ProvideContextFactory(BottomProfilePopupViewModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static BottomProfilePopupViewModule_ProvideContextFactory create(BottomProfilePopupViewModule module) {
        return new BottomProfilePopupViewModule_ProvideContextFactory(module);
    }

    /**
     * Wraps the module call in checkNotNullFromProvides, so a null context throws a
     * NullPointerException here instead of reaching a dependent.
     */
    public static Context provideContext(BottomProfilePopupViewModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
