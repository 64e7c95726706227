/*
 * Produces the DmailDetailCommonActivityPresenter binding. A
 * DmailDetailCommonActivityPresenterImpl is run through the module's providePresenter, which
 * returns the same object typed as the interface. The get path obtains the implementation from the
 * stored Provider. The static method accepts one directly for callers that already hold it.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DmailDetailCommonActivityModule_ProvidePresenterFactory implements Factory<DmailDetailCommonActivityPresenter> {
  private final DmailDetailCommonActivityModule module;

  /**
   * Holds the Provider of the common presenter implementation, despite the field's name, and is
   * consulted anew on every get.
   */
  private final Provider<DmailDetailCommonActivityPresenterImpl> dmailDetailActivityPresenterProvider;

  public DmailDetailCommonActivityModule_ProvidePresenterFactory(
      DmailDetailCommonActivityModule module,
      Provider<DmailDetailCommonActivityPresenterImpl> dmailDetailActivityPresenterProvider) {
    this.module = module;
    this.dmailDetailActivityPresenterProvider = dmailDetailActivityPresenterProvider;
  }

  @Override
  public DmailDetailCommonActivityPresenter get() {
    // Calling the Provider on each get means the lifetime of the returned presenter is decided by
    // that Provider, not by this factory.
    return providePresenter(module, dmailDetailActivityPresenterProvider.get());
  }

  public static DmailDetailCommonActivityModule_ProvidePresenterFactory create(
      DmailDetailCommonActivityModule module,
      Provider<DmailDetailCommonActivityPresenterImpl> dmailDetailActivityPresenterProvider) {
    return new DmailDetailCommonActivityModule_ProvidePresenterFactory(
        module, dmailDetailActivityPresenterProvider);
  }

  public static DmailDetailCommonActivityPresenter providePresenter(
      DmailDetailCommonActivityModule instance,
      DmailDetailCommonActivityPresenterImpl dmailDetailActivityPresenter) {
    // A null from the module's providePresenter raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(dmailDetailActivityPresenter));
  }
}
