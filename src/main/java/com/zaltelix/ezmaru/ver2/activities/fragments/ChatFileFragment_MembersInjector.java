/*
 * Fills the presenter field of a ChatFileFragment. On every injectMembers call the stored Provider
 * supplies a ChatFileFragmentPresenter, which is assigned directly to the fragment's
 * package-visible field.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFileFragment_MembersInjector implements MembersInjector<ChatFileFragment> {
  private final Provider<ChatFileFragmentPresenter> presenterProvider;

  public ChatFileFragment_MembersInjector(Provider<ChatFileFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFileFragment> create(
      Provider<ChatFileFragmentPresenter> presenterProvider) {
    return new ChatFileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatFileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static form that writes a presenter the caller already has; injectMembers delegates here after
   * calling the provider.
   */
  public static void injectPresenter(
      ChatFileFragment instance, ChatFileFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
