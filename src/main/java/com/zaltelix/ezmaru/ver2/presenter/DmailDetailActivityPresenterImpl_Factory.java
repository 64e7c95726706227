/*
 * Builds DmailDetailActivityPresenterImpl instances for dependency injection from three providers:
 * the context, the view and the mail code. get() queries all three and passes them to the
 * constructor, so each call yields a new presenter. create() wires up the providers, and
 * newInstance() builds from values already in hand.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmailDetailActivityPresenterImpl_Factory
implements Factory<DmailDetailActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DmailDetailActivityPresenter.View> viewProvider;

  /**
   * Supplies the code the presenter later loads in getDmailDetail.
   */
  private final Provider<String> codeProvider;

  public DmailDetailActivityPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<DmailDetailActivityPresenter.View> viewProvider,
      Provider<String> codeProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.codeProvider = codeProvider;
  }

  @Override
  public DmailDetailActivityPresenterImpl get() {
    return newInstance(contextProvider.get(), viewProvider.get(), codeProvider.get());
  }

  public static DmailDetailActivityPresenterImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<DmailDetailActivityPresenter.View> viewProvider,
      Provider<String> codeProvider) {
    return new DmailDetailActivityPresenterImpl_Factory(contextProvider, viewProvider, codeProvider);
  }

  public static DmailDetailActivityPresenterImpl newInstance(
      Context context,
      DmailDetailActivityPresenter.View view,
      String code) {
    return new DmailDetailActivityPresenterImpl(context, view, code);
  }
}
