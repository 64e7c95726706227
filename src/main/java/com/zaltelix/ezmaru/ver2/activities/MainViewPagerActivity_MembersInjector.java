/*
 * Dagger members injector that sets the presenter field of a MainViewPagerActivity from a
 * provider; create builds one, and injectMembers fetches a presenter and hands it to
 * injectPresenter.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewPagerActivity_MembersInjector
    implements MembersInjector<MainViewPagerActivity> {
  private final Provider<MainViewPagerActivityPresenter> presenterProvider;

  public MainViewPagerActivity_MembersInjector(
      Provider<MainViewPagerActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainViewPagerActivity> create(
      Provider<MainViewPagerActivityPresenter> presenterProvider) {
    return new MainViewPagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainViewPagerActivity instance) {
    // Calls get on each injection, so the provider's scope decides whether instances are shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainViewPagerActivity instance,
      MainViewPagerActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
