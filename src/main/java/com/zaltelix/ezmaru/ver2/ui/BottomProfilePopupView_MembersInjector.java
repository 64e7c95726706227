/*
 * Dagger member injector for BottomProfilePopupView: injectMembers asks the provider for a
 * presenter on each call and stores it in the view's presenter field. The static injectPresenter
 * performs that same assignment for a caller that already holds a presenter.
 */
package com.zaltelix.ezmaru.ver2.ui;

import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomProfilePopupView_MembersInjector implements MembersInjector<BottomProfilePopupView> {
  private final Provider<BottomProfilePopupViewPresenter> presenterProvider;

  public BottomProfilePopupView_MembersInjector(
      Provider<BottomProfilePopupViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BottomProfilePopupView> create(
      Provider<BottomProfilePopupViewPresenter> presenterProvider) {
    return new BottomProfilePopupView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BottomProfilePopupView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BottomProfilePopupView instance,
      BottomProfilePopupViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
