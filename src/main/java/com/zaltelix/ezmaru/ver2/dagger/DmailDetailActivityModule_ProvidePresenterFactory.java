/*
 * Produces the DmailDetailActivityPresenter binding. It takes a DmailDetailActivityPresenterImpl
 * and passes it through the module's providePresenter, which returns it unchanged as the interface
 * type. The get path pulls the implementation from a Provider. The static providePresenter lets a
 * caller that already holds an implementation skip the Provider.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DmailDetailActivityModule_ProvidePresenterFactory implements Factory<DmailDetailActivityPresenter> {
  private final DmailDetailActivityModule module;

  private final Provider<DmailDetailActivityPresenterImpl> dmailDetailActivityPresenterProvider;

  public DmailDetailActivityModule_ProvidePresenterFactory(
      DmailDetailActivityModule module,
      Provider<DmailDetailActivityPresenterImpl> dmailDetailActivityPresenterProvider) {
    this.module = module;
    this.dmailDetailActivityPresenterProvider = dmailDetailActivityPresenterProvider;
  }

  @Override
  public DmailDetailActivityPresenter get() {
    // The Provider is queried on every get call. Whether the implementation is new or shared
    // therefore depends entirely on that Provider.
    return providePresenter(module, dmailDetailActivityPresenterProvider.get());
  }

  public static DmailDetailActivityModule_ProvidePresenterFactory create(
      DmailDetailActivityModule module,
      Provider<DmailDetailActivityPresenterImpl> dmailDetailActivityPresenterProvider) {
    return new DmailDetailActivityModule_ProvidePresenterFactory(
        module, dmailDetailActivityPresenterProvider);
  }

  public static DmailDetailActivityPresenter providePresenter(
      DmailDetailActivityModule instance,
      DmailDetailActivityPresenterImpl dmailDetailActivityPresenter) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(dmailDetailActivityPresenter));
  }
}
