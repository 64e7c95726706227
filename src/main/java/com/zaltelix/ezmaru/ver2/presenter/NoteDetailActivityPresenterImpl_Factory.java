/*
 * Builds NoteDetailActivityPresenterImpl for Dagger from three providers, a Context, a View and a
 * String code, and passes them straight to the constructor. create wraps the providers, and
 * newInstance builds a presenter from values already obtained.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteDetailActivityPresenterImpl_Factory implements Factory<NoteDetailActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NoteDetailActivityPresenter.View> viewProvider;

  private final Provider<String> codeProvider;

  public NoteDetailActivityPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<NoteDetailActivityPresenter.View> viewProvider, Provider<String> codeProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.codeProvider = codeProvider;
  }

  @Override
  public NoteDetailActivityPresenterImpl get() {
    // Every get reads all three providers again, so each presenter receives whatever code
    // codeProvider yields at that moment and then uses it for its detail fetch.
    return newInstance(contextProvider.get(), viewProvider.get(), codeProvider.get());
  }

  public static NoteDetailActivityPresenterImpl_Factory create(Provider<Context> contextProvider,
      Provider<NoteDetailActivityPresenter.View> viewProvider, Provider<String> codeProvider) {
    return new NoteDetailActivityPresenterImpl_Factory(contextProvider, viewProvider, codeProvider);
  }

  public static NoteDetailActivityPresenterImpl newInstance(Context context,
      NoteDetailActivityPresenter.View view, String code) {
    return new NoteDetailActivityPresenterImpl(context, view, code);
  }
}
