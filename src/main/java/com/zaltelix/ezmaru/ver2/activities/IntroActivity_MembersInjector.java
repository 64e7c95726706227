/*
 * Fills IntroActivity's package-visible presenter field from a Provider when the Dagger component
 * injects the activity.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<IntroActivityPresenter> presenterProvider;

  public IntroActivity_MembersInjector(Provider<IntroActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<IntroActivityPresenter> presenterProvider) {
    return new IntroActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // Each call takes one instance from the provider; whether it is new or shared depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IntroActivity instance, IntroActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
