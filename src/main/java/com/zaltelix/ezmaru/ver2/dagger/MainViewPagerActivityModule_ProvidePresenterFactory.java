/*
 * Supplies the MainViewPagerActivityPresenter binding. Each get() pulls a
 * MainViewPagerActivityPresenterImpl from the held provider and passes it to the module's
 * providePresenter. After a null check, that method's return value becomes the injected presenter.
 * The module and provider are fixed when create or the constructor runs, and the provider is
 * consulted again on every call.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewPagerActivityModule_ProvidePresenterFactory implements Factory<MainViewPagerActivityPresenter> {
    private final MainViewPagerActivityModule module;
    private final Provider<MainViewPagerActivityPresenterImpl> mainViewPagerActivityPresenterProvider;

    public MainViewPagerActivityModule_ProvidePresenterFactory(MainViewPagerActivityModule module, Provider<MainViewPagerActivityPresenterImpl> mainViewPagerActivityPresenterProvider) {
        this.module = module;
        this.mainViewPagerActivityPresenterProvider = mainViewPagerActivityPresenterProvider;
    }

    public MainViewPagerActivityPresenter get() {
        // Provider first, module second: the impl must exist before the module method can take it
        // as an argument.
        return providePresenter(this.module, this.mainViewPagerActivityPresenterProvider.get());
    }

    public static MainViewPagerActivityModule_ProvidePresenterFactory create(MainViewPagerActivityModule module, Provider<MainViewPagerActivityPresenterImpl> mainViewPagerActivityPresenterProvider) {
        return new MainViewPagerActivityModule_ProvidePresenterFactory(module, mainViewPagerActivityPresenterProvider);
    }

    public static MainViewPagerActivityPresenter providePresenter(MainViewPagerActivityModule instance, MainViewPagerActivityPresenterImpl mainViewPagerActivityPresenterImpl) {
        // A null return throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(mainViewPagerActivityPresenterImpl));
    }
}
