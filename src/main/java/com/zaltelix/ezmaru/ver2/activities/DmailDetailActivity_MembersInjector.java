/*
 * Sets the presenter field of an already built DmailDetailActivity for Dagger: create wraps a
 * presenter provider, and injectMembers takes one presenter from it per call and passes it to
 * injectPresenter, which writes the field.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DmailDetailActivity_MembersInjector implements MembersInjector<DmailDetailActivity> {
  private final Provider<DmailDetailActivityPresenter> presenterProvider;

  public DmailDetailActivity_MembersInjector(Provider<DmailDetailActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DmailDetailActivity> create(Provider<DmailDetailActivityPresenter> presenterProvider) {
    return new DmailDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DmailDetailActivity instance) {
    // The provider is asked again on each injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DmailDetailActivity instance, DmailDetailActivityPresenter presenter) {
    // A plain field write, so presenter cannot be private.
    instance.presenter = presenter;
  }
}
