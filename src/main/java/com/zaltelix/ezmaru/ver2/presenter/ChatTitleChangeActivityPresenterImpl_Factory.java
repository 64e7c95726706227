/*
 * Builds ChatTitleChangeActivityPresenterImpl instances for dependency injection. get() pulls a
 * context and a view from their providers and passes them to the presenter's constructor. create()
 * wires up the providers, and newInstance() builds from values already in hand.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTitleChangeActivityPresenterImpl_Factory
implements Factory<ChatTitleChangeActivityPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatTitleChangeActivityPresenter.View> viewProvider;

  public ChatTitleChangeActivityPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<ChatTitleChangeActivityPresenter.View> viewProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChatTitleChangeActivityPresenterImpl get() {
    // Each call makes a new presenter, with both providers queried again.
    return newInstance(contextProvider.get(), viewProvider.get());
  }

  public static ChatTitleChangeActivityPresenterImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<ChatTitleChangeActivityPresenter.View> viewProvider) {
    return new ChatTitleChangeActivityPresenterImpl_Factory(contextProvider, viewProvider);
  }

  public static ChatTitleChangeActivityPresenterImpl newInstance(
      Context context,
      ChatTitleChangeActivityPresenter.View view) {
    return new ChatTitleChangeActivityPresenterImpl(context, view);
  }
}
