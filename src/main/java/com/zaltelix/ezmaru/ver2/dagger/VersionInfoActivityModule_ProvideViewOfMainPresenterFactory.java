/*
 * Supplies the VersionInfoActivityPresenter.View binding. get() forwards to the static
 * provideViewOfMainPresenter, which asks the held VersionInfoActivityModule for its view.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionInfoActivityModule_ProvideViewOfMainPresenterFactory implements Factory<VersionInfoActivityPresenter.View> {
    /**
     * Set once by create or the constructor, so every get() reads from this same module.
     */
    private final VersionInfoActivityModule module;

    public VersionInfoActivityModule_ProvideViewOfMainPresenterFactory(VersionInfoActivityModule module) {
        this.module = module;
    }

    public VersionInfoActivityPresenter.View get() {
        return provideViewOfMainPresenter(this.module);
    }

    public static VersionInfoActivityModule_ProvideViewOfMainPresenterFactory create(VersionInfoActivityModule module) {
        return new VersionInfoActivityModule_ProvideViewOfMainPresenterFactory(module);
    }

    public static VersionInfoActivityPresenter.View provideViewOfMainPresenter(VersionInfoActivityModule instance) {
        // If the module returns null, Dagger's check throws NullPointerException here instead of
        // injecting a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
