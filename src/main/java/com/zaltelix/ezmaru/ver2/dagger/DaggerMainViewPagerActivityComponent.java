/*
 * Fills MainViewPagerActivity's presenter member from a required MainViewPagerActivityModule. Each
 * inject() call constructs a new MainViewPagerActivityPresenterImpl from the module's Context and
 * View, routes it through the module's presenter binding, and sets it on the activity. No binding
 * is scoped, so nothing is reused across injections.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;
import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerMainViewPagerActivityComponent {
    private DaggerMainViewPagerActivityComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private MainViewPagerActivityModule mainViewPagerActivityModule;

        private Builder() {
        }

        public Builder mainViewPagerActivityModule(MainViewPagerActivityModule mainViewPagerActivityModule) {
            // Null is rejected here, so a null module never reaches the component.
            this.mainViewPagerActivityModule = Preconditions.checkNotNull(mainViewPagerActivityModule);
            return this;
        }

        public MainViewPagerActivityComponent build() {
            // Thrown when build() runs before the module setter, because no default module can be
            // made.
            if (mainViewPagerActivityModule == null) {
                throw new IllegalStateException(MainViewPagerActivityModule.class.getCanonicalName() + " must be set");
            }
            return new MainViewPagerActivityComponentImpl(mainViewPagerActivityModule);
        }
    }

    private static final class MainViewPagerActivityComponentImpl implements MainViewPagerActivityComponent {
        private final MainViewPagerActivityComponentImpl mainViewPagerActivityComponentImpl = this;

        private final MainViewPagerActivityModule mainViewPagerActivityModule;

        private MainViewPagerActivityComponentImpl(MainViewPagerActivityModule mainViewPagerActivityModuleParam) {
            // Stores the module only; no providers need initializing because no binding is cached.
            this.mainViewPagerActivityModule = mainViewPagerActivityModuleParam;

        }

        private MainViewPagerActivityPresenterImpl mainViewPagerActivityPresenterImpl() {
            // Arguments follow the Impl constructor's order, Context then View, each read from the
            // module through its provides-method proxy.
            return new MainViewPagerActivityPresenterImpl(MainViewPagerActivityModule_ProvideContextFactory.provideContext(mainViewPagerActivityModule), MainViewPagerActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(mainViewPagerActivityModule));
        }

        private MainViewPagerActivityPresenter mainViewPagerActivityPresenter() {
            // Creates a new Impl on each call and exposes it as the presenter interface through
            // the module's binding.
            return MainViewPagerActivityModule_ProvidePresenterFactory.providePresenter(mainViewPagerActivityModule, mainViewPagerActivityPresenterImpl());
        }

        @Override
        public void inject(MainViewPagerActivity mainViewPagerActivity) {
            injectMainViewPagerActivity(mainViewPagerActivity);
        }

        private MainViewPagerActivity injectMainViewPagerActivity(MainViewPagerActivity instance) {
            // Writes the presenter into the activity; inject() ignores the returned instance.
            MainViewPagerActivity_MembersInjector.injectPresenter(instance, mainViewPagerActivityPresenter());
            return instance;
        }
    }
}
