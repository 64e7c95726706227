/*
 * Produces the MoreFragmentPresenter by giving a MoreFragmentPresenterImpl to the module's
 * providePresenter. The Factory form pulls the implementation from a stored Provider on each get,
 * while the static method takes it as an argument. The component uses the static method.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoreFragmentModule_ProvidePresenterFactory implements Factory<MoreFragmentPresenter> {
  private final MoreFragmentModule module;

  private final Provider<MoreFragmentPresenterImpl> moreFragmentPresenterProvider;

  public MoreFragmentModule_ProvidePresenterFactory(MoreFragmentModule module,
      Provider<MoreFragmentPresenterImpl> moreFragmentPresenterProvider) {
    this.module = module;
    this.moreFragmentPresenterProvider = moreFragmentPresenterProvider;
  }

  @Override
  public MoreFragmentPresenter get() {
    // Each get asks the Provider for an implementation; sharing depends on that Provider.
    return providePresenter(module, moreFragmentPresenterProvider.get());
  }

  public static MoreFragmentModule_ProvidePresenterFactory create(MoreFragmentModule module,
      Provider<MoreFragmentPresenterImpl> moreFragmentPresenterProvider) {
    return new MoreFragmentModule_ProvidePresenterFactory(module, moreFragmentPresenterProvider);
  }

  public static MoreFragmentPresenter providePresenter(MoreFragmentModule instance,
      MoreFragmentPresenterImpl moreFragmentPresenter) {
    // Throws NullPointerException if the module returns null for the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(moreFragmentPresenter));
  }
}
