/*
 * Supplies the IntroActivityPresenter.View binding. get() forwards to the static
 * provideViewOfMainPresenter, which asks the held IntroActivityModule for its view and rejects a
 * null result with a NullPointerException.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroActivityModule_ProvideViewOfMainPresenterFactory implements Factory<IntroActivityPresenter.View> {
    /**
     * The module passed to create or the constructor. Every get() reads from this same instance.
     */
    private final IntroActivityModule module;

    public IntroActivityModule_ProvideViewOfMainPresenterFactory(IntroActivityModule module) {
        this.module = module;
    }

    public IntroActivityPresenter.View get() {
        return provideViewOfMainPresenter(this.module);
    }

    public static IntroActivityModule_ProvideViewOfMainPresenterFactory create(IntroActivityModule module) {
        return new IntroActivityModule_ProvideViewOfMainPresenterFactory(module);
    }

    public static IntroActivityPresenter.View provideViewOfMainPresenter(IntroActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
