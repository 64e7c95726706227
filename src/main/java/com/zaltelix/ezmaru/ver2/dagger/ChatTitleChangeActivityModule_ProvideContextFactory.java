/*
 * Turns ChatTitleChangeActivityModule.provideContext() into a Dagger Factory. Both get() and the
 * static provideContext call the module and reject a null result.
 * DaggerChatTitleChangeActivityComponent wraps the instance from create() in DoubleCheck, so the
 * module is asked only once per component.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatTitleChangeActivityModule_ProvideContextFactory
        implements Factory<Context> {
    private final ChatTitleChangeActivityModule module;

    public ChatTitleChangeActivityModule_ProvideContextFactory(
            ChatTitleChangeActivityModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ChatTitleChangeActivityModule_ProvideContextFactory create(ChatTitleChangeActivityModule module) {
        return new ChatTitleChangeActivityModule_ProvideContextFactory(module);
    }

    /** Proxies {@link ChatTitleChangeActivityModule#provideContext()}. */
    public static Context provideContext(ChatTitleChangeActivityModule instance) {
        // Throws NullPointerException if the module was built with a null Context, because a
        // provides method may not return null.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
