/*
 * Supplies the Context binding from a LoginModule by calling its proviceContext method through the
 * static helper of the same name. The helper throws NullPointerException if the module holds a
 * null Context.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProviceContextFactory implements Factory<Context> {
    private final LoginModule module;

    public LoginModule_ProviceContextFactory(LoginModule module) {
        this.module = module;
    }

    public Context get() {
        return proviceContext(this.module);
    }

    public static LoginModule_ProviceContextFactory create(LoginModule module) {
        return new LoginModule_ProviceContextFactory(module);
    }

    public static Context proviceContext(LoginModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.proviceContext());
    }
}
