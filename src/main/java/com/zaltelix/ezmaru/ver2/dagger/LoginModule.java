/*
 * Holds the Context and LoginPresenter.View given at construction and offers them, plus the
 * LoginPresenter, as bindings. RestApiModule's bindings join the same graph.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.core.network.RestApiModule;
import com.zaltelix.ezmaru.ver2.presenter.LoginPresenter;
import com.zaltelix.ezmaru.ver2.presenter.LoginPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {RestApiModule.class}
)
public class LoginModule {

    private LoginPresenter.View loginView;
    private Context context;


    // Neither argument may be null, because the factories for these bindings throw when the module
    // returns null.
    public LoginModule(Context context, LoginPresenter.View loginView) {
        this.context = context;
        this.loginView = loginView;

    }

    @Provides
    LoginPresenter.View proviceViewOfMainPresenter() {
        return loginView;
    }

    @Provides
    Context proviceContext() {
        return context;
    }


    @Provides
    LoginPresenter provideLoginPresenter(final LoginPresenterImpl loginPresenter) {
        return loginPresenter;
    }

}
