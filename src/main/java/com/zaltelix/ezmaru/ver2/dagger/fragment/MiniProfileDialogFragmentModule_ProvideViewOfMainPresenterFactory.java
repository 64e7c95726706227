/*
 * Provides the MiniProfileDialogFragmentPresenter.View from MiniProfileDialogFragmentModule,
 * either through get on a Factory bound to one module or through the static method. Each call asks
 * the module again and rejects null.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProfileDialogFragmentModule_ProvideViewOfMainPresenterFactory implements Factory<MiniProfileDialogFragmentPresenter.View> {
  private final MiniProfileDialogFragmentModule module;

  public MiniProfileDialogFragmentModule_ProvideViewOfMainPresenterFactory(
      MiniProfileDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public MiniProfileDialogFragmentPresenter.View get() {
    return provideViewOfMainPresenter(module);
  }

  public static MiniProfileDialogFragmentModule_ProvideViewOfMainPresenterFactory create(
      MiniProfileDialogFragmentModule module) {
    return new MiniProfileDialogFragmentModule_ProvideViewOfMainPresenterFactory(module);
  }

  public static MiniProfileDialogFragmentPresenter.View provideViewOfMainPresenter(
      MiniProfileDialogFragmentModule instance) {
    // Throws NullPointerException when the module returns a null view, which keeps null out of the
    // presenter implementation's constructor.
    return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
  }
}
