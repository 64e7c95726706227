/*
 * Supplies LoginPresenterImpl objects for dependency injection from providers of the context, the
 * view and the REST API object. get reads all three providers on each call and passes their values
 * to newInstance, which constructs a new presenter every time. create wraps the providers in a
 * factory, and newInstance can be called directly when the dependencies are already at hand.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.core.network.RestApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<LoginPresenter.View> viewProvider;

    private final Provider<RestApis> restApisProvider;

    public LoginPresenterImpl_Factory(Provider<Context> contextProvider,
                                      Provider<LoginPresenter.View> viewProvider,
                                      Provider<RestApis> restApisProvider) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.restApisProvider = restApisProvider;
    }

    @Override
    public LoginPresenterImpl get() {
        // Nothing is cached, so two calls give two separate presenters.
        return newInstance(contextProvider.get(), viewProvider.get(), restApisProvider.get());
    }

    public static LoginPresenterImpl_Factory create(Provider<Context> contextProvider,
                                                    Provider<LoginPresenter.View> viewProvider,
                                                    Provider<RestApis> restApisProvider) {
        return new LoginPresenterImpl_Factory(contextProvider, viewProvider, restApisProvider);
    }

    public static LoginPresenterImpl newInstance(Context context, LoginPresenter.View view, RestApis restApis) {
        return new LoginPresenterImpl(context, view, restApis);
    }
}
