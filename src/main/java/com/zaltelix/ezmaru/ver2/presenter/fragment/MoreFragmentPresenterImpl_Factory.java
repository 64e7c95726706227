/*
 * Dagger factory for MoreFragmentPresenterImpl, built from a Context and a
 * MoreFragmentPresenter.View. Each get() pulls a fresh value from both providers and hands them to
 * newInstance, so every call yields a new presenter. create() only wraps the two providers and
 * builds nothing until get() runs.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreFragmentPresenterImpl_Factory implements Factory<MoreFragmentPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MoreFragmentPresenter.View> viewProvider;

  public MoreFragmentPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<MoreFragmentPresenter.View> viewProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MoreFragmentPresenterImpl get() {
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  public static MoreFragmentPresenterImpl_Factory create(Provider<Context> contextProvider,
      Provider<MoreFragmentPresenter.View> viewProvider) {
    return new MoreFragmentPresenterImpl_Factory(contextProvider, viewProvider);
  }

  public static MoreFragmentPresenterImpl newInstance(Context context,
      MoreFragmentPresenter.View view) {
    return new MoreFragmentPresenterImpl(context, view);
  }
}
