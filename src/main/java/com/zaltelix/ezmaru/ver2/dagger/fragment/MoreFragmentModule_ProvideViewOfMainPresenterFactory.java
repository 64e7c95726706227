/*
 * Provides the MoreFragmentPresenter.View from MoreFragmentModule, either through the Factory's
 * get or through the static method. Each call asks the module again.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreFragmentModule_ProvideViewOfMainPresenterFactory implements Factory<MoreFragmentPresenter.View> {
  private final MoreFragmentModule module;

  public MoreFragmentModule_ProvideViewOfMainPresenterFactory(MoreFragmentModule module) {
    this.module = module;
  }

  @Override
  public MoreFragmentPresenter.View get() {
    return provideViewOfMainPresenter(module);
  }

  public static MoreFragmentModule_ProvideViewOfMainPresenterFactory create(
      MoreFragmentModule module) {
    return new MoreFragmentModule_ProvideViewOfMainPresenterFactory(module);
  }

  public static MoreFragmentPresenter.View provideViewOfMainPresenter(MoreFragmentModule instance) {
    // A null view from the module throws NullPointerException, so the presenter implementation
    // never receives null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
  }
}
