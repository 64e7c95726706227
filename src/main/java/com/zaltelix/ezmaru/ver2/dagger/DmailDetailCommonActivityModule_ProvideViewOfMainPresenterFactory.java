/*
 * Exposes the module's DmailDetailCommonActivityPresenter.View through a Factory. The instance get
 * method and the static method share one null check, so a module constructed with a null view
 * fails the first time the view is requested.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmailDetailCommonActivityModule_ProvideViewOfMainPresenterFactory implements Factory<DmailDetailCommonActivityPresenter.View> {
  private final DmailDetailCommonActivityModule module;

  public DmailDetailCommonActivityModule_ProvideViewOfMainPresenterFactory(
      DmailDetailCommonActivityModule module) {
    this.module = module;
  }

  @Override
  public DmailDetailCommonActivityPresenter.View get() {
    return provideViewOfMainPresenter(module);
  }

  public static DmailDetailCommonActivityModule_ProvideViewOfMainPresenterFactory create(
      DmailDetailCommonActivityModule module) {
    return new DmailDetailCommonActivityModule_ProvideViewOfMainPresenterFactory(module);
  }

  public static DmailDetailCommonActivityPresenter.View provideViewOfMainPresenter(
      DmailDetailCommonActivityModule instance) {
    // Throws NullPointerException if the module's stored view is null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
  }
}
