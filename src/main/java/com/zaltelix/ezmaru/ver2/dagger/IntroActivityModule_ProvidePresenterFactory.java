/*
 * Supplies the IntroActivityPresenter binding by asking the held Provider for an
 * IntroActivityPresenterImpl and handing it to the module's providePresenter method. The module
 * and the provider are fixed at construction, usually through create. Each get() asks the provider
 * again, so whether presenters are shared depends on how that provider is scoped.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.IntroActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IntroActivityModule_ProvidePresenterFactory implements Factory<IntroActivityPresenter> {
    private final IntroActivityModule module;
    private final Provider<IntroActivityPresenterImpl> introActivityPresenterProvider;

    public IntroActivityModule_ProvidePresenterFactory(IntroActivityModule module, Provider<IntroActivityPresenterImpl> introActivityPresenterProvider) {
        this.module = module;
        this.introActivityPresenterProvider = introActivityPresenterProvider;
    }

    public IntroActivityPresenter get() {
        return providePresenter(this.module, this.introActivityPresenterProvider.get());
    }

    public static IntroActivityModule_ProvidePresenterFactory create(IntroActivityModule module, Provider<IntroActivityPresenterImpl> introActivityPresenterProvider) {
        return new IntroActivityModule_ProvidePresenterFactory(module, introActivityPresenterProvider);
    }

    /**
     * Usable without a factory instance when an impl is already at hand. A null result from the
     * module throws NullPointerException.
     */
    public static IntroActivityPresenter providePresenter(IntroActivityModule instance, IntroActivityPresenterImpl introActivityPresenterImpl) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(introActivityPresenterImpl));
    }
}
