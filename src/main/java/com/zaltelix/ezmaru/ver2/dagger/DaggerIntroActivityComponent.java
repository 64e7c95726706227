/*
 * Fills IntroActivity's presenter member from a required IntroActivityModule. On each inject()
 * call a new IntroActivityPresenterImpl is built from the module's Context and View, passed
 * through the module's presenter binding, and stored on the activity. Nothing is cached between
 * injections.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.IntroActivity;
import com.zaltelix.ezmaru.ver2.activities.IntroActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerIntroActivityComponent {
    private DaggerIntroActivityComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private IntroActivityModule introActivityModule;

        private Builder() {
        }

        public Builder introActivityModule(IntroActivityModule introActivityModule) {
            // Rejects null immediately, so the check in build() only catches a setter that was
            // never called.
            this.introActivityModule = Preconditions.checkNotNull(introActivityModule);
            return this;
        }

        public IntroActivityComponent build() {
            // There is no default IntroActivityModule, so calling build() without the setter
            // throws IllegalStateException.
            if (introActivityModule == null) {
                throw new IllegalStateException(IntroActivityModule.class.getCanonicalName() + " must be set");
            }
            return new IntroActivityComponentImpl(introActivityModule);
        }
    }

    private static final class IntroActivityComponentImpl implements IntroActivityComponent {
        private final IntroActivityComponentImpl introActivityComponentImpl = this;

        private final IntroActivityModule introActivityModule;

        private IntroActivityComponentImpl(IntroActivityModule introActivityModuleParam) {
            this.introActivityModule = introActivityModuleParam;

        }

        private IntroActivityPresenterImpl introActivityPresenterImpl() {
            // Uses only Context and View; each is read from the module again on every call through
            // its provides-method proxy.
            return new IntroActivityPresenterImpl(IntroActivityModule_ProvideContextFactory.provideContext(introActivityModule), IntroActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(introActivityModule));
        }

        private IntroActivityPresenter introActivityPresenter() {
            // A new Impl per call means each inject() gives the activity a separate presenter.
            return IntroActivityModule_ProvidePresenterFactory.providePresenter(introActivityModule, introActivityPresenterImpl());
        }

        @Override
        public void inject(IntroActivity introActivity) {
            injectIntroActivity(introActivity);
        }

        private IntroActivity injectIntroActivity(IntroActivity instance) {
            // Only the presenter member is set; the returned instance is discarded by inject().
            IntroActivity_MembersInjector.injectPresenter(instance, introActivityPresenter());
            return instance;
        }
    }
}
