/*
 * Dagger factory for the chat file presenter, holding one provider per constructor argument:
 * context, view, photo model and the room code string. get() resolves every provider on each call
 * and hands the values to newInstance.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatFileFragmentPresenterImpl_Factory implements Factory<ChatFileFragmentPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatFileFragmentPresenter.View> viewProvider;

  private final Provider<BaseModel<Photo>> baseModelProvider;

  /**
   * A plain String binding; the container must supply the room code that the presenter sends as
   * mafScode.
   */
  private final Provider<String> scodeProvider;

  public ChatFileFragmentPresenterImpl_Factory(Provider<Context> contextProvider,
        Provider<ChatFileFragmentPresenter.View> viewProvider,
        Provider<BaseModel<Photo>> baseModelProvider, Provider<String> scodeProvider) {  
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.baseModelProvider = baseModelProvider;
    this.scodeProvider = scodeProvider;
  }

  @Override
  public ChatFileFragmentPresenterImpl get() {  
    // Each call may produce a new presenter, depending on how the providers are scoped.
    return newInstance(contextProvider.get(), viewProvider.get(), baseModelProvider.get(), scodeProvider.get());
  }

  public static ChatFileFragmentPresenterImpl_Factory create(Provider<Context> contextProvider, Provider<ChatFileFragmentPresenter.View> viewProvider, Provider<BaseModel<Photo>> baseModelProvider, Provider<String> scodeProvider) {  
    return new ChatFileFragmentPresenterImpl_Factory(contextProvider, viewProvider, baseModelProvider, scodeProvider);
  }

  /**
   * Direct construction from values, for use when no providers are involved.
   */
  public static ChatFileFragmentPresenterImpl newInstance(Context context, ChatFileFragmentPresenter.View view, BaseModel<Photo> baseModel, String scode) {  
    return new ChatFileFragmentPresenterImpl(context, view, baseModel, scode);
  }
}
