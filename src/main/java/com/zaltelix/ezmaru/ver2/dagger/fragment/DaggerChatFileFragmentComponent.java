/*
 * Supplies a ChatFileFragment with its presenter through a component built by the Dagger library.
 * The Builder must receive a non-null ChatFileFragmentModule before build(), or build throws. On
 * each inject, the component asks the module for a context, a view, a model and a scode. It builds
 * a new ChatFileFragmentPresenterImpl from those four values, passes it through the module's
 * providePresenter, and assigns the result to the fragment.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.ChatFileFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChatFileFragment_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerChatFileFragmentComponent {
  private DaggerChatFileFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ChatFileFragmentModule chatFileFragmentModule;

    private Builder() {
    }

    public Builder chatFileFragmentModule(ChatFileFragmentModule chatFileFragmentModule) {
      // Rejects null at once with NullPointerException.
      this.chatFileFragmentModule = Preconditions.checkNotNull(chatFileFragmentModule);
      return this;
    }

    public ChatFileFragmentComponent build() {
      // Throws IllegalStateException when the module was never set.
      Preconditions.checkBuilderRequirement(chatFileFragmentModule, ChatFileFragmentModule.class);
      return new ChatFileFragmentComponentImpl(chatFileFragmentModule);
    }
  }

  private static final class ChatFileFragmentComponentImpl implements ChatFileFragmentComponent {
    private final ChatFileFragmentComponentImpl chatFileFragmentComponentImpl = this;

    private ChatFileFragmentComponentImpl(ChatFileFragmentModule chatFileFragmentModuleParam) {

      this.chatFileFragmentModule = chatFileFragmentModuleParam;


    }

    private final ChatFileFragmentModule chatFileFragmentModule;

    private ChatFileFragmentPresenterImpl chatFileFragmentPresenterImpl() {
      // The arguments are read in this order: context, view, model, scode. All four come from the
      // same module, and a new implementation is made on every call.
      return new ChatFileFragmentPresenterImpl(ChatFileFragmentModule_ProvideContextFactory.provideContext(chatFileFragmentModule), ChatFileFragmentModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(chatFileFragmentModule), ChatFileFragmentModule_ProvideModelFactory.provideModel(chatFileFragmentModule), ChatFileFragmentModule_ProvideScodeFactory.provideScode(chatFileFragmentModule));
    }

    private ChatFileFragmentPresenter chatFileFragmentPresenter() {
      // The module wraps or returns the new implementation; that return value is what the fragment
      // gets.
      return ChatFileFragmentModule_ProvidePresenterFactory.providePresenter(chatFileFragmentModule, chatFileFragmentPresenterImpl());
    }

    @Override
    public void inject(ChatFileFragment chatFileFragment) {
      injectChatFileFragment(chatFileFragment);
    }

    private ChatFileFragment injectChatFileFragment(ChatFileFragment instance) {
      // Assigns the presenter through the members injector; the returned instance is not used by
      // inject.
      ChatFileFragment_MembersInjector.injectPresenter(instance, chatFileFragmentPresenter());
      return instance;
    }
  }
}
