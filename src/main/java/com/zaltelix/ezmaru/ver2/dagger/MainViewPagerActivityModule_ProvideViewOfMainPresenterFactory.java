/*
 * Supplies the MainViewPagerActivityPresenter.View binding. get() forwards to the static
 * provideViewOfMainPresenter, which asks the held MainViewPagerActivityModule for its view.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewPagerActivityModule_ProvideViewOfMainPresenterFactory implements Factory<MainViewPagerActivityPresenter.View> {
    private final MainViewPagerActivityModule module;

    public MainViewPagerActivityModule_ProvideViewOfMainPresenterFactory(MainViewPagerActivityModule module) {
        this.module = module;
    }

    public MainViewPagerActivityPresenter.View get() {
        return provideViewOfMainPresenter(this.module);
    }

    public static MainViewPagerActivityModule_ProvideViewOfMainPresenterFactory create(MainViewPagerActivityModule module) {
        return new MainViewPagerActivityModule_ProvideViewOfMainPresenterFactory(module);
    }

    public static MainViewPagerActivityPresenter.View provideViewOfMainPresenter(MainViewPagerActivityModule instance) {
        // If the module returns null, Dagger's check throws NullPointerException here. Injection
        // then fails when the view is requested, not later when it is used.
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
