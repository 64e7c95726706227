/*
 * Dagger members injector for MoreFragment: injectMembers takes a presenter from the provider and
 * writes it into the fragment's package-private field. The static injectPresenter lets a component
 * assign an instance it already has without creating the injector.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<MoreFragmentPresenter> presenterProvider;

  public MoreFragment_MembersInjector(Provider<MoreFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<MoreFragmentPresenter> presenterProvider) {
    return new MoreFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // Each call asks the provider again; whether the same presenter comes back depends on the
    // provider's scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MoreFragment instance, MoreFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
