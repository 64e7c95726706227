/*
 * Sets MiniProfileDialogFragment's presenter field from a Provider. create wraps a provider in an
 * injector. Each injectMembers call asks the provider for a value and writes it into the
 * package-private field, which is why this class shares the fragment's package.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiniProfileDialogFragment_MembersInjector
  implements MembersInjector<MiniProfileDialogFragment> {
  private final Provider<MiniProfileDialogFragmentPresenter> presenterProvider;

  public MiniProfileDialogFragment_MembersInjector(Provider<MiniProfileDialogFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MiniProfileDialogFragment> create(Provider<MiniProfileDialogFragmentPresenter> presenterProvider) {
    return new MiniProfileDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MiniProfileDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MiniProfileDialogFragment instance, MiniProfileDialogFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
