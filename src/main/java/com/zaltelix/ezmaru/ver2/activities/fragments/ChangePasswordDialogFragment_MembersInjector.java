/*
 * Fills the presenter field of a ChangePasswordDialogFragment. On every injectMembers call it asks
 * the stored Provider for a presenter and assigns it straight to the fragment's field. That direct
 * assignment from another class is why the field is package-visible rather than private.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordDialogFragment_MembersInjector implements MembersInjector<ChangePasswordDialogFragment> {
  private final Provider<ChangePasswordDialogFragmentPresenter> presenterProvider;

  public ChangePasswordDialogFragment_MembersInjector(
      Provider<ChangePasswordDialogFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordDialogFragment> create(
      Provider<ChangePasswordDialogFragmentPresenter> presenterProvider) {
    return new ChangePasswordDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordDialogFragment instance) {
    // get() runs once per injection, so whether two fragments share a presenter depends only on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChangePasswordDialogFragment instance, ChangePasswordDialogFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
