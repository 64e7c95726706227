/*
 * Builds MainViewPagerActivityPresenterImpl instances for Dagger by reading a Context and a View
 * from two providers and passing both to the constructor. create wraps the providers once, and
 * newInstance lets a caller build a presenter from values it already holds, without going through
 * the providers.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewPagerActivityPresenterImpl_Factory implements Factory<MainViewPagerActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MainViewPagerActivityPresenter.View> viewProvider;

  public MainViewPagerActivityPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<MainViewPagerActivityPresenter.View> viewProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MainViewPagerActivityPresenterImpl get() {
    // Both providers are asked again on every call, so each get returns a new presenter unless the
    // providers themselves hand back cached values.
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  public static MainViewPagerActivityPresenterImpl_Factory create(
      Provider<Context> contextProvider, Provider<MainViewPagerActivityPresenter.View> viewProvider) {
    return new MainViewPagerActivityPresenterImpl_Factory(contextProvider, viewProvider);
  }

  public static MainViewPagerActivityPresenterImpl newInstance(Context context,
      MainViewPagerActivityPresenter.View view) {
    return new MainViewPagerActivityPresenterImpl(context, view);
  }
}
