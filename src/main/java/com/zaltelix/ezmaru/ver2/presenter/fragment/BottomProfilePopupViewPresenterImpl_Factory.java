/*
 * Dagger factory that builds the profile popup presenter from three providers. get() pulls a value
 * from each provider on every call and forwards them to newInstance, which runs the injected
 * constructor. create() only wraps the providers.
 */
package com.zaltelix.ezmaru.ver2.presenter.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomProfilePopupViewPresenterImpl_Factory implements Factory<BottomProfilePopupViewPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BottomProfilePopupViewPresenter.View> viewProvider;

  private final Provider<UserInfo> userInfoProvider;

  public BottomProfilePopupViewPresenterImpl_Factory(Provider<Context> contextProvider,
        Provider<BottomProfilePopupViewPresenter.View> viewProvider,
        Provider<UserInfo> userInfoProvider) {  
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public BottomProfilePopupViewPresenterImpl get() {  
    // Provider values are passed in the constructor's parameter order: context, view, user.
    return newInstance(contextProvider.get(), viewProvider.get(), userInfoProvider.get());
  }

  public static BottomProfilePopupViewPresenterImpl_Factory create(Provider<Context> contextProvider, Provider<BottomProfilePopupViewPresenter.View> viewProvider, Provider<UserInfo> userInfoProvider) {  
    return new BottomProfilePopupViewPresenterImpl_Factory(contextProvider, viewProvider, userInfoProvider);
  }

  /**
   * Static entry point that builds a presenter directly from values already at hand, without
   * providers.
   */
  public static BottomProfilePopupViewPresenterImpl newInstance(Context context, BottomProfilePopupViewPresenter.View view, UserInfo userInfo) {  
    return new BottomProfilePopupViewPresenterImpl(context, view, userInfo);
  }
}
