/*
 * Exposes the scode string held by ChatFileFragmentModule as a String binding, read through the
 * module on each get().
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFileFragmentModule_ProvideScodeFactory implements Factory<String> {
    private final ChatFileFragmentModule module;

    public ChatFileFragmentModule_ProvideScodeFactory(ChatFileFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideScode(module);
    }

    public static ChatFileFragmentModule_ProvideScodeFactory create(ChatFileFragmentModule module) {
        return new ChatFileFragmentModule_ProvideScodeFactory(module);
    }

    /**
     * An empty string passes through unchanged; only a null scode throws a NullPointerException.
     */
    public static String provideScode(ChatFileFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideScode());
    }
}
