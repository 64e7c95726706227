/*
 * Dagger factory for the password-change presenter: get() draws a context and a view from their
 * providers on each call and passes them, in constructor order, to newInstance.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordDialogFragmentPresenterImpl_Factory implements Factory<ChangePasswordDialogFragmentPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ChangePasswordDialogFragmentPresenter.View> viewProvider;

  public ChangePasswordDialogFragmentPresenterImpl_Factory(Provider<Context> contextProvider,
        Provider<ChangePasswordDialogFragmentPresenter.View> viewProvider) {  
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChangePasswordDialogFragmentPresenterImpl get() {  
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ChangePasswordDialogFragmentPresenterImpl_Factory create(Provider<Context> contextProvider, Provider<ChangePasswordDialogFragmentPresenter.View> viewProvider) {  
    return new ChangePasswordDialogFragmentPresenterImpl_Factory(contextProvider, viewProvider);
  }

  /**
   * Builds a presenter directly from given values, bypassing the providers.
   */
  public static ChangePasswordDialogFragmentPresenterImpl newInstance(Context context, ChangePasswordDialogFragmentPresenter.View view) {  
    return new ChangePasswordDialogFragmentPresenterImpl(context, view);
  }
}
