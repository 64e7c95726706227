/*
 * Builds VersionInfoActivityPresenterImpl for Dagger by reading a Context provider and a View
 * provider and handing both values to the constructor. create wraps the two providers once, and
 * newInstance constructs a presenter from values already obtained, without using the providers.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionInfoActivityPresenterImpl_Factory implements Factory<VersionInfoActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<VersionInfoActivityPresenter.View> viewProvider;

  public VersionInfoActivityPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<VersionInfoActivityPresenter.View> viewProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public VersionInfoActivityPresenterImpl get() {
    // Both providers are queried on every call, so each get yields a separate presenter.
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  public static VersionInfoActivityPresenterImpl_Factory create(Provider<Context> contextProvider,
      Provider<VersionInfoActivityPresenter.View> viewProvider) {
    return new VersionInfoActivityPresenterImpl_Factory(contextProvider, viewProvider);
  }

  public static VersionInfoActivityPresenterImpl newInstance(Context context,
      VersionInfoActivityPresenter.View view) {
    return new VersionInfoActivityPresenterImpl(context, view);
  }
}
