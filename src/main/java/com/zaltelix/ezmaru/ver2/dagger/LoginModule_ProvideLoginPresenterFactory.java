/*
 * Supplies the LoginPresenter binding in two steps. get() first obtains a LoginPresenterImpl from
 * the held provider, then passes it to the module's provideLoginPresenter, which returns that same
 * object typed as the interface.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.LoginPresenter;
import com.zaltelix.ezmaru.ver2.presenter.LoginPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
    private final LoginModule module;
    private final Provider<LoginPresenterImpl> loginPresenterProvider;

    public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<LoginPresenterImpl> loginPresenterProvider) {
        this.module = module;
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public LoginPresenter get() {
        // The provider is called on every get(), so the impl's own dependencies are resolved
        // before the module method runs.
        return provideLoginPresenter(this.module, this.loginPresenterProvider.get());
    }

    public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module, Provider<LoginPresenterImpl> loginPresenterProvider) {
        return new LoginModule_ProvideLoginPresenterFactory(module, loginPresenterProvider);
    }

    /**
     * A null result from the module throws NullPointerException.
     */
    public static LoginPresenter provideLoginPresenter(LoginModule instance, LoginPresenterImpl loginPresenterImpl) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(loginPresenterImpl));
    }
}
