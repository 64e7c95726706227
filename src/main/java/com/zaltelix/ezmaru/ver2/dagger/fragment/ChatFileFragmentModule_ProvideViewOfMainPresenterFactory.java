/*
 * Hands the ChatFileFragmentPresenter.View held by the module to whatever injects it, delegating
 * to the module on every get() and offering a static form for direct use.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFileFragmentModule_ProvideViewOfMainPresenterFactory implements Factory<ChatFileFragmentPresenter.View> {
    private final ChatFileFragmentModule module;

    public ChatFileFragmentModule_ProvideViewOfMainPresenterFactory(ChatFileFragmentModule module) {
        this.module = module;
    }

    @Override
    public ChatFileFragmentPresenter.View get() {
        return provideViewOfMainPresenter(module);
    }

    public static ChatFileFragmentModule_ProvideViewOfMainPresenterFactory create(ChatFileFragmentModule module) {
        return new ChatFileFragmentModule_ProvideViewOfMainPresenterFactory(module);
    }

    /**
     * Throws a NullPointerException if the module holds no view, stopping injection at this point.
     */
    public static ChatFileFragmentPresenter.View provideViewOfMainPresenter(ChatFileFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
