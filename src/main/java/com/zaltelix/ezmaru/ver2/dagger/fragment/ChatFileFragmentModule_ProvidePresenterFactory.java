/*
 * Resolves ChatFileFragmentPresenter by drawing a ChatFileFragmentPresenterImpl from the provider
 * given at construction and passing it to the module, which returns it typed as the interface.
 * Each get() asks the provider again.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFileFragmentModule_ProvidePresenterFactory implements Factory<ChatFileFragmentPresenter> {
    private final ChatFileFragmentModule module;
    private final Provider<ChatFileFragmentPresenterImpl> chatFileFragmentPresenterProvider;

    public ChatFileFragmentModule_ProvidePresenterFactory(ChatFileFragmentModule module, Provider<ChatFileFragmentPresenterImpl> chatFileFragmentPresenterProvider) {
        this.module = module;
        this.chatFileFragmentPresenterProvider = chatFileFragmentPresenterProvider;
    }

    @Override
    public ChatFileFragmentPresenter get() {
        // The provider runs before the module call because its result is that call's argument.
        return providePresenter(module, chatFileFragmentPresenterProvider.get());
    }

    public static ChatFileFragmentModule_ProvidePresenterFactory create(ChatFileFragmentModule module, Provider<ChatFileFragmentPresenterImpl> chatFileFragmentPresenterProvider) {
        return new ChatFileFragmentModule_ProvidePresenterFactory(module, chatFileFragmentPresenterProvider);
    }

    /**
     * For callers already holding an Impl; a null result from the module throws a
     * NullPointerException.
     */
    public static ChatFileFragmentPresenter providePresenter(ChatFileFragmentModule instance, ChatFileFragmentPresenterImpl chatFileFragmentPresenter) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(chatFileFragmentPresenter));
    }
}
