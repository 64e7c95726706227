/*
 * Produces the MiniProfileDialogFragmentPresenter by passing a
 * MiniProfileDialogFragmentPresenterImpl to the module's providePresenter. The Factory form holds
 * a module and a Provider for the implementation and pulls a new value from that Provider on each
 * get. The static providePresenter takes an implementation directly and is the path the component
 * uses.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiniProfileDialogFragmentModule_ProvidePresenterFactory implements Factory<MiniProfileDialogFragmentPresenter> {
  private final MiniProfileDialogFragmentModule module;

  /**
   * Queried on every get; whether calls share one implementation depends on the Provider passed
   * in.
   */
  private final Provider<MiniProfileDialogFragmentPresenterImpl> miniProfileDialogFragmentPresenterProvider;

  public MiniProfileDialogFragmentModule_ProvidePresenterFactory(
      MiniProfileDialogFragmentModule module,
      Provider<MiniProfileDialogFragmentPresenterImpl> miniProfileDialogFragmentPresenterProvider) {
    this.module = module;
    this.miniProfileDialogFragmentPresenterProvider = miniProfileDialogFragmentPresenterProvider;
  }

  @Override
  public MiniProfileDialogFragmentPresenter get() {
    // Gets the implementation first, then the module, so the Provider runs even if the module
    // later fails.
    return providePresenter(module, miniProfileDialogFragmentPresenterProvider.get());
  }

  public static MiniProfileDialogFragmentModule_ProvidePresenterFactory create(
      MiniProfileDialogFragmentModule module,
      Provider<MiniProfileDialogFragmentPresenterImpl> miniProfileDialogFragmentPresenterProvider) {
    return new MiniProfileDialogFragmentModule_ProvidePresenterFactory(module, miniProfileDialogFragmentPresenterProvider);
  }

  public static MiniProfileDialogFragmentPresenter providePresenter(
      MiniProfileDialogFragmentModule instance,
      MiniProfileDialogFragmentPresenterImpl miniProfileDialogFragmentPresenter) {
    // A null from the module throws NullPointerException, so a presenter is never null here.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(miniProfileDialogFragmentPresenter));
  }
}
