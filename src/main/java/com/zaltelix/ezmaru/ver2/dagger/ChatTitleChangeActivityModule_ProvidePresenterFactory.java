/*
 * Turns the module's providePresenter binding into a Factory. get() pulls a
 * ChatTitleChangeActivityPresenterImpl from the supplied Provider and passes it through the
 * module, which returns it as the presenter interface. The static providePresenter takes an Impl
 * the caller already holds and skips the Provider, which is how
 * DaggerChatTitleChangeActivityComponent uses it.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatTitleChangeActivityModule_ProvidePresenterFactory
        implements Factory<ChatTitleChangeActivityPresenter> {
    private final ChatTitleChangeActivityModule module;

    /**
     * Source of the Impl, asked once per get() call, so whether calls share one presenter depends
     * on how this Provider is scoped.
     */
    private final Provider<ChatTitleChangeActivityPresenterImpl>
            chatTitleChangeActivityPresenterProvider;

    public ChatTitleChangeActivityModule_ProvidePresenterFactory(
            ChatTitleChangeActivityModule module,
            Provider<ChatTitleChangeActivityPresenterImpl> chatTitleChangeActivityPresenterProvider) {
        this.module = module;
        this.chatTitleChangeActivityPresenterProvider = chatTitleChangeActivityPresenterProvider;
    }

    @Override
    public ChatTitleChangeActivityPresenter get() {
        // Builds the Impl first, then hands it to the module, so any failure building the Impl
        // surfaces before the module is called.
        return providePresenter(module, chatTitleChangeActivityPresenterProvider.get());
    }

    public static ChatTitleChangeActivityModule_ProvidePresenterFactory create(
            ChatTitleChangeActivityModule module,
            Provider<ChatTitleChangeActivityPresenterImpl> chatTitleChangeActivityPresenterProvider) {
        return new ChatTitleChangeActivityModule_ProvidePresenterFactory(
                module, chatTitleChangeActivityPresenterProvider);
    }

    /** Proxies {@link ChatTitleChangeActivityModule#providePresenter(ChatTitleChangeActivityPresenterImpl)}. */
    public static ChatTitleChangeActivityPresenter providePresenter(
            ChatTitleChangeActivityModule instance,
            ChatTitleChangeActivityPresenterImpl presenter) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // activity's presenter field.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
    }
}
