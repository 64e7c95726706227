/*
 * Fills the presenter field of a ChatTitleChangeActivity from a provider. create wraps the
 * provider. injectMembers asks the provider for a presenter on each call and assigns it through
 * injectPresenter, which writes the field directly, so the field must not be private.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatTitleChangeActivity_MembersInjector implements MembersInjector<ChatTitleChangeActivity> {
  private final Provider<ChatTitleChangeActivityPresenter> presenterProvider;

  public ChatTitleChangeActivity_MembersInjector(Provider<ChatTitleChangeActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatTitleChangeActivity> create(Provider<ChatTitleChangeActivityPresenter> presenterProvider) {
    return new ChatTitleChangeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatTitleChangeActivity instance) {
    // Each injection calls get on the provider; whether that yields a new presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatTitleChangeActivity instance, ChatTitleChangeActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
