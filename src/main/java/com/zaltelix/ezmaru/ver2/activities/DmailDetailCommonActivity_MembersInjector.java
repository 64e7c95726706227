/*
 * Sets the presenter field of an existing DmailDetailCommonActivity for Dagger. A presenter
 * provider goes in through create or the constructor, and each injectMembers call takes one
 * presenter from it and hands it to injectPresenter, which assigns the field directly.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DmailDetailCommonActivity_MembersInjector implements MembersInjector<DmailDetailCommonActivity> {
  private final Provider<DmailDetailCommonActivityPresenter> presenterProvider;

  public DmailDetailCommonActivity_MembersInjector(Provider<DmailDetailCommonActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DmailDetailCommonActivity> create(Provider<DmailDetailCommonActivityPresenter> presenterProvider) {
    return new DmailDetailCommonActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DmailDetailCommonActivity instance) {
    // The provider is asked again on every injectMembers call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DmailDetailCommonActivity instance, DmailDetailCommonActivityPresenter presenter) {
    // Writing the field directly keeps presenter from being private.
    instance.presenter = presenter;
  }
}
