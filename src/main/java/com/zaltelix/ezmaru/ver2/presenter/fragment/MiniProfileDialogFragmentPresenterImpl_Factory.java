/*
 * Dagger factory for the mini profile presenter: stores a context provider and a view provider,
 * and on each get() resolves both and passes them to newInstance in constructor order.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MiniProfileDialogFragmentPresenterImpl_Factory implements Factory<MiniProfileDialogFragmentPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MiniProfileDialogFragmentPresenter.View> viewProvider;

  public MiniProfileDialogFragmentPresenterImpl_Factory(Provider<Context> contextProvider,
        Provider<MiniProfileDialogFragmentPresenter.View> viewProvider) {  
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MiniProfileDialogFragmentPresenterImpl get() {  
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static MiniProfileDialogFragmentPresenterImpl_Factory create(Provider<Context> contextProvider, Provider<MiniProfileDialogFragmentPresenter.View> viewProvider) {  
    return new MiniProfileDialogFragmentPresenterImpl_Factory(contextProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from a context and a view.
   */
  public static MiniProfileDialogFragmentPresenterImpl newInstance(Context context, MiniProfileDialogFragmentPresenter.View view) {  
    return new MiniProfileDialogFragmentPresenterImpl(context, view);
  }
}
