/*
 * Fills DmailDetailCommonActivity's presenter member using a single required
 * DmailDetailCommonActivityModule. On each injection a DmailDetailCommonActivityPresenterImpl is
 * constructed from the module's Context, View and code values, routed through the module's
 * presenter binding, and written to the activity. There is no scoping or caching, so two inject()
 * calls produce two separate presenters.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.DmailDetailCommonActivity;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailCommonActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailCommonActivityPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerDmailDetailCommonActivityComponent {
    private DaggerDmailDetailCommonActivityComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private DmailDetailCommonActivityModule dmailDetailCommonActivityModule;

        private Builder() {
        }

        public Builder dmailDetailCommonActivityModule(DmailDetailCommonActivityModule dmailDetailCommonActivityModule) {
            // Null is refused here, so a missing module can only be detected later in build().
            this.dmailDetailCommonActivityModule = Preconditions.checkNotNull(dmailDetailCommonActivityModule);
            return this;
        }

        public DmailDetailCommonActivityComponent build() {
            // No default is built for this module, so omitting the setter before build() throws
            // IllegalStateException.
            if (dmailDetailCommonActivityModule == null) {
                throw new IllegalStateException(DmailDetailCommonActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DmailDetailCommonActivityComponentImpl(dmailDetailCommonActivityModule);
        }
    }

    private static final class DmailDetailCommonActivityComponentImpl implements DmailDetailCommonActivityComponent {
        private final DmailDetailCommonActivityComponentImpl dmailDetailCommonActivityComponentImpl = this;

        private final DmailDetailCommonActivityModule dmailDetailCommonActivityModule;

        /**
         * Only stores the module; with no scoped bindings there is no provider setup to run.
         */
        private DmailDetailCommonActivityComponentImpl(DmailDetailCommonActivityModule dmailDetailCommonActivityModuleParam) {
            this.dmailDetailCommonActivityModule = dmailDetailCommonActivityModuleParam;

        }

        private DmailDetailCommonActivityPresenterImpl dmailDetailCommonActivityPresenterImpl() {
            // Argument order matches the Impl's constructor: Context, View, then code, each
            // fetched from the module through its provides-method proxy.
            return new DmailDetailCommonActivityPresenterImpl(DmailDetailCommonActivityModule_ProvideContextFactory.provideContext(dmailDetailCommonActivityModule), DmailDetailCommonActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(dmailDetailCommonActivityModule), DmailDetailCommonActivityModule_ProvideCodeFactory.provideCode(dmailDetailCommonActivityModule));
        }

        private DmailDetailCommonActivityPresenter dmailDetailCommonActivityPresenter() {
            // A new Impl is created on each call, so presenters are never shared between
            // injections.
            return DmailDetailCommonActivityModule_ProvidePresenterFactory.providePresenter(dmailDetailCommonActivityModule, dmailDetailCommonActivityPresenterImpl());
        }

        @Override
        public void inject(DmailDetailCommonActivity dmailDetailCommonActivity) {
            injectDmailDetailCommonActivity(dmailDetailCommonActivity);
        }

        private DmailDetailCommonActivity injectDmailDetailCommonActivity(DmailDetailCommonActivity instance) {
            // Sets the presenter on the activity; the return value is not used by inject().
            DmailDetailCommonActivity_MembersInjector.injectPresenter(instance, dmailDetailCommonActivityPresenter());
            return instance;
        }
    }
}
