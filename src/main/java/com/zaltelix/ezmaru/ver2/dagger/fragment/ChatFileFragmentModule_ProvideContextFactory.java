/*
 * Supplies the Context held by ChatFileFragmentModule, fetching it through the module on each
 * get() or through the static method when no factory object is wanted.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFileFragmentModule_ProvideContextFactory implements Factory<Context> {
    private final ChatFileFragmentModule module;

    public ChatFileFragmentModule_ProvideContextFactory(ChatFileFragmentModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ChatFileFragmentModule_ProvideContextFactory create(ChatFileFragmentModule module) {
        return new ChatFileFragmentModule_ProvideContextFactory(module);
    }

    /**
     * Throws a NullPointerException if the module's context is null.
     */
    public static Context provideContext(ChatFileFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
