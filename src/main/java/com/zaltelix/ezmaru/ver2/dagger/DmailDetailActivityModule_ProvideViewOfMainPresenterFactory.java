/*
 * Exposes the module's DmailDetailActivityPresenter.View through a Factory. Its get method and its
 * static method share the same null check, so a module built with a null view fails as soon as the
 * view is requested.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmailDetailActivityModule_ProvideViewOfMainPresenterFactory implements Factory<DmailDetailActivityPresenter.View> {
  private final DmailDetailActivityModule module;

  public DmailDetailActivityModule_ProvideViewOfMainPresenterFactory(
      DmailDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public DmailDetailActivityPresenter.View get() {
    return provideViewOfMainPresenter(module);
  }

  public static DmailDetailActivityModule_ProvideViewOfMainPresenterFactory create(
      DmailDetailActivityModule module) {
    return new DmailDetailActivityModule_ProvideViewOfMainPresenterFactory(module);
  }

  public static DmailDetailActivityPresenter.View provideViewOfMainPresenter(
      DmailDetailActivityModule instance) {
    // Throws NullPointerException if the view stored in the module is null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
  }
}
