/*
 * Supplies IntroActivityPresenterImpl objects for dependency injection from a context provider and
 * a view provider. get reads both providers on each call and builds a new presenter through
 * newInstance. create wraps the providers in a factory, and newInstance can be used directly when
 * the context and view are already available.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroActivityPresenterImpl_Factory implements Factory<IntroActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<IntroActivityPresenter.View> viewProvider;

  public IntroActivityPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<IntroActivityPresenter.View> viewProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public IntroActivityPresenterImpl get() {
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  public static IntroActivityPresenterImpl_Factory create(Provider<Context> contextProvider,
      Provider<IntroActivityPresenter.View> viewProvider) {
    return new IntroActivityPresenterImpl_Factory(contextProvider, viewProvider);
  }

  public static IntroActivityPresenterImpl newInstance(Context context, IntroActivityPresenter.View view) {
    return new IntroActivityPresenterImpl(context, view);
  }
}
