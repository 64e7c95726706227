/*
 * Provides a LoginComponent whose inject() does nothing, so LoginActivity receives no injected
 * members. create() gives the same result as builder().build().
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.LoginActivity;
import com.zaltelix.ezmaru.ver2.core.network.RestApiModule;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent {
    private DaggerLoginComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static LoginComponent create() {
        return new Builder().build();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Module setters only null-check their argument and then discard it, since the component
         * uses no bindings from either module.
         */
        @Deprecated
        public Builder loginModule(LoginModule loginModule) {
            Preconditions.checkNotNull(loginModule);
            return this;
        }

        @Deprecated
        public Builder restApiModule(RestApiModule restApiModule) {
            Preconditions.checkNotNull(restApiModule);
            return this;
        }

        /**
         * Needs no modules, so build() can never fail.
         */
        public LoginComponent build() {
            return new LoginComponentImpl();
        }
    }

    private static final class LoginComponentImpl implements LoginComponent {
        private final LoginComponentImpl loginComponentImpl = this;

        /**
         * Empty body: the activity is left exactly as passed in.
         */
        @Override
        public void inject(LoginActivity loginActivity) {
        }
    }
}
