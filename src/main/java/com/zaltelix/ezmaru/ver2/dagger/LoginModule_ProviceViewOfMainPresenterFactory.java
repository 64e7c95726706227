/*
 * Supplies the LoginPresenter.View binding. get() delegates to the static
 * proviceViewOfMainPresenter, which returns the view held by the LoginModule passed to create.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProviceViewOfMainPresenterFactory implements Factory<LoginPresenter.View> {
    private final LoginModule module;

    public LoginModule_ProviceViewOfMainPresenterFactory(LoginModule module) {
        this.module = module;
    }

    public LoginPresenter.View get() {
        return proviceViewOfMainPresenter(this.module);
    }

    public static LoginModule_ProviceViewOfMainPresenterFactory create(LoginModule module) {
        return new LoginModule_ProviceViewOfMainPresenterFactory(module);
    }

    public static LoginPresenter.View proviceViewOfMainPresenter(LoginModule instance) {
        // Returns the view stored by the LoginModule constructor. If that view was null, this
        // throws NullPointerException during injection.
        return Preconditions.checkNotNullFromProvides(instance.proviceViewOfMainPresenter());
    }
}
