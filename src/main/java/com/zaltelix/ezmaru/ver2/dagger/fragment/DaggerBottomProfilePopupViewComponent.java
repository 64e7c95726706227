/*
 * Implements BottomProfilePopupViewComponent: the builder must receive a
 * BottomProfilePopupViewModule before build(), and the resulting component injects a presenter
 * into a BottomProfilePopupView. Each injection builds a fresh BottomProfilePopupViewPresenterImpl
 * from the module's context, view and user info, passes it through the module's presenter binding
 * and stores it via the members injector. Only the module is kept between injections.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenterImpl;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;
import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBottomProfilePopupViewComponent {
    /**
     * Private, so instances come only through builder().
     */
    private DaggerBottomProfilePopupViewComponent() {

    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BottomProfilePopupViewModule bottomProfilePopupViewModule;

        private Builder() {
        }

        /**
         * Passing null throws a NullPointerException at once rather than at build().
         */
        public Builder bottomProfilePopupViewModule(BottomProfilePopupViewModule bottomProfilePopupViewModule) {
            this.bottomProfilePopupViewModule = Preconditions.checkNotNull(bottomProfilePopupViewModule);
            return this;
        }

        public BottomProfilePopupViewComponent build() {
            // Throws an IllegalStateException if the module was never set, since every binding
            // here depends on it.
            Preconditions.checkBuilderRequirement(bottomProfilePopupViewModule, BottomProfilePopupViewModule.class);
            return new BottomProfilePopupViewComponentImpl(bottomProfilePopupViewModule);
        }
    }

    private static final class BottomProfilePopupViewComponentImpl implements BottomProfilePopupViewComponent {
        private final BottomProfilePopupViewModule bottomProfilePopupViewModule;

        private final BottomProfilePopupViewComponentImpl bottomProfilePopupViewComponentImpl = this;

        private BottomProfilePopupViewComponentImpl(BottomProfilePopupViewModule bottomProfilePopupViewModuleParam) {

            this.bottomProfilePopupViewModule = bottomProfilePopupViewModuleParam;
        }


        /**
         * Arguments go in the order context, view, user info, each through its factory's not-null
         * check, so any null module value fails here.
         */
        private BottomProfilePopupViewPresenterImpl bottomProfilePopupViewPresenterImpl() {
            return new BottomProfilePopupViewPresenterImpl(BottomProfilePopupViewModule_ProvideContextFactory.provideContext(bottomProfilePopupViewModule), BottomProfilePopupViewModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(bottomProfilePopupViewModule), BottomProfilePopupViewModule_ProvideUserInfoFactory.provideUserInfo(bottomProfilePopupViewModule));
        }

        /**
         * Creates a new Impl on each call, so two injections get two separate presenters.
         */
        private BottomProfilePopupViewPresenter bottomProfilePopupViewPresenter() {
            return BottomProfilePopupViewModule_ProvidePresenterFactory.providePresenter(bottomProfilePopupViewModule, bottomProfilePopupViewPresenterImpl());
        }

        @Override
        public void inject(BottomProfilePopupView bottomProfilePopupView) {
            injectBottomProfilePopupView(bottomProfilePopupView);
        }

        private BottomProfilePopupView injectBottomProfilePopupView(BottomProfilePopupView instance) {
            // The presenter is built at injection time from the module's current values; the same
            // instance is returned for chaining.
            BottomProfilePopupView_MembersInjector.injectPresenter(instance, bottomProfilePopupViewPresenter());
            return instance;
        }
    }
}
