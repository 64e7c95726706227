/*
 * Produces the presenter binding by first pulling a BottomProfilePopupViewPresenterImpl from its
 * provider and then passing it through the module's providePresenter, which returns it typed as
 * the interface. Because the provider is asked on every get(), each call can yield a new presenter
 * unless that provider caches.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomProfilePopupViewModule_ProvidePresenterFactory implements Factory<BottomProfilePopupViewPresenter> {
    private final BottomProfilePopupViewModule module;
    private final Provider<BottomProfilePopupViewPresenterImpl> bottomProfilePopupViewPresenterProvider;

    public BottomProfilePopupViewModule_ProvidePresenterFactory(BottomProfilePopupViewModule module, Provider<BottomProfilePopupViewPresenterImpl> bottomProfilePopupViewPresenterProvider) {
        this.module = module;
        this.bottomProfilePopupViewPresenterProvider = bottomProfilePopupViewPresenterProvider;
    }

    @Override
    public BottomProfilePopupViewPresenter get() {
        // The Impl must be obtained before the module is called, since the module method takes it
        // as its only argument.
        return providePresenter(module, bottomProfilePopupViewPresenterProvider.get());
    }

    public static BottomProfilePopupViewModule_ProvidePresenterFactory create(BottomProfilePopupViewModule module, Provider<BottomProfilePopupViewPresenterImpl> bottomProfilePopupViewPresenterProvider) {
        return new BottomProfilePopupViewModule_ProvidePresenterFactory(module, bottomProfilePopupViewPresenterProvider);
    }

    /**
     * Static path for a caller that already holds an Impl instance; a null result from the module
     * throws a NullPointerException rather than being returned.
     */
    public static BottomProfilePopupViewPresenter providePresenter(BottomProfilePopupViewModule instance, BottomProfilePopupViewPresenterImpl bottomProfilePopupViewPresenter) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(bottomProfilePopupViewPresenter));
    }
}
