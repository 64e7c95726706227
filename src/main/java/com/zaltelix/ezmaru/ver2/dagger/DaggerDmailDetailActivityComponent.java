/*
 * Connects DmailDetailActivity to its presenter. The Builder accepts the required
 * DmailDetailActivityModule. Each inject() call builds a new DmailDetailActivityPresenterImpl from
 * the module's Context, View and code, passes it through the module's presenter binding, and sets
 * it on the activity. Nothing is cached here, so every value is read from the module again on each
 * injection.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.DmailDetailActivityPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerDmailDetailActivityComponent {
    private DaggerDmailDetailActivityComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private DmailDetailActivityModule dmailDetailActivityModule;

        private Builder() {
        }

        public Builder dmailDetailActivityModule(DmailDetailActivityModule dmailDetailActivityModule) {
            // Null is rejected at once, so build() sees either a real module or none.
            this.dmailDetailActivityModule = Preconditions.checkNotNull(dmailDetailActivityModule);
            return this;
        }

        public DmailDetailActivityComponent build() {
            // Reached when build() is called without the module setter; no default module is
            // created.
            if (dmailDetailActivityModule == null) {
                throw new IllegalStateException(DmailDetailActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DmailDetailActivityComponentImpl(dmailDetailActivityModule);
        }
    }

    private static final class DmailDetailActivityComponentImpl implements DmailDetailActivityComponent {
        private final DmailDetailActivityComponentImpl dmailDetailActivityComponentImpl = this;

        private final DmailDetailActivityModule dmailDetailActivityModule;

        private DmailDetailActivityComponentImpl(DmailDetailActivityModule dmailDetailActivityModuleParam) {
            this.dmailDetailActivityModule = dmailDetailActivityModuleParam;

        }

        private DmailDetailActivityPresenterImpl dmailDetailActivityPresenterImpl() {
            // Reads its arguments from the module in the order Context, View, code, each through
            // the proxy of the matching provides method, then calls the Impl's three-argument
            // constructor.
            return new DmailDetailActivityPresenterImpl(DmailDetailActivityModule_ProvideContextFactory.provideContext(dmailDetailActivityModule), DmailDetailActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(dmailDetailActivityModule), DmailDetailActivityModule_ProvideCodeFactory.provideCode(dmailDetailActivityModule));
        }

        private DmailDetailActivityPresenter dmailDetailActivityPresenter() {
            // Passes the fresh Impl through the module's binding, so the activity receives it as
            // the presenter interface.
            return DmailDetailActivityModule_ProvidePresenterFactory.providePresenter(dmailDetailActivityModule, dmailDetailActivityPresenterImpl());
        }

        @Override
        public void inject(DmailDetailActivity dmailDetailActivity) {
            injectDmailDetailActivity(dmailDetailActivity);
        }

        private DmailDetailActivity injectDmailDetailActivity(DmailDetailActivity instance) {
            // Injects only the presenter member; the returned activity is discarded by inject().
            DmailDetailActivity_MembersInjector.injectPresenter(instance, dmailDetailActivityPresenter());
            return instance;
        }
    }
}
