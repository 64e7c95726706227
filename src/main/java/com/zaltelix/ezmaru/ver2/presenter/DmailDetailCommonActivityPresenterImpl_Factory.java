/*
 * Builds DmailDetailCommonActivityPresenterImpl instances for dependency injection. get() asks the
 * context, view and code providers for values and passes them straight to the constructor, so
 * every call returns a new presenter. create() sets up the providers, and newInstance() builds
 * from values the caller already holds.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmailDetailCommonActivityPresenterImpl_Factory
implements Factory<DmailDetailCommonActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DmailDetailCommonActivityPresenter.View> viewProvider;

  /**
   * Provides the mail code that the presenter fetches in getDmailDetail.
   */
  private final Provider<String> codeProvider;

  public DmailDetailCommonActivityPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<DmailDetailCommonActivityPresenter.View> viewProvider,
      Provider<String> codeProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.codeProvider = codeProvider;
  }

  @Override
  public DmailDetailCommonActivityPresenterImpl get() {
    return newInstance(contextProvider.get(), viewProvider.get(), codeProvider.get());
  }

  public static DmailDetailCommonActivityPresenterImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<DmailDetailCommonActivityPresenter.View> viewProvider,
      Provider<String> codeProvider) {
    return new DmailDetailCommonActivityPresenterImpl_Factory(contextProvider, viewProvider, codeProvider);
  }

  public static DmailDetailCommonActivityPresenterImpl newInstance(
      Context context,
      DmailDetailCommonActivityPresenter.View view,
      String code) {
    return new DmailDetailCommonActivityPresenterImpl(context, view, code);
  }
}
