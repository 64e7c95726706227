/*
 * Turns the View held by ChatTitleChangeActivityModule into a Factory. get() and the static proxy
 * both return the module's stored View, which is the object passed to the module's constructor.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatTitleChangeActivityModule_ProvideViewOfMainPresenterFactory
        implements Factory<ChatTitleChangeActivityPresenter.View> {
    private final ChatTitleChangeActivityModule module;

    public ChatTitleChangeActivityModule_ProvideViewOfMainPresenterFactory(
            ChatTitleChangeActivityModule module) {
        this.module = module;
    }

    @Override
    public ChatTitleChangeActivityPresenter.View get() {
        return provideViewOfMainPresenter(module);
    }

    public static ChatTitleChangeActivityModule_ProvideViewOfMainPresenterFactory create(
            ChatTitleChangeActivityModule module) {
        return new ChatTitleChangeActivityModule_ProvideViewOfMainPresenterFactory(module);
    }

    /**
     * Proxies {@link ChatTitleChangeActivityModule#provideViewOfMainPresenter()}.
     */
    public static ChatTitleChangeActivityPresenter.View provideViewOfMainPresenter(
            ChatTitleChangeActivityModule instance) {
        // Throws NullPointerException when the module was built with a null view, so a presenter
        // is never constructed without one.
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
