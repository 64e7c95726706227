/*
 * Supplies the VersionInfoActivityPresenter binding. Each get() pulls a
 * VersionInfoActivityPresenterImpl from the held provider and passes it to the module's
 * providePresenter. After a null check, that method's return value is what gets injected. The
 * module and provider are fixed when create or the constructor runs, and the provider is consulted
 * again on every call.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionInfoActivityModule_ProvidePresenterFactory implements Factory<VersionInfoActivityPresenter> {
    private final VersionInfoActivityModule module;
    private final Provider<VersionInfoActivityPresenterImpl> versionInfoActivityPresenterProvider;

    public VersionInfoActivityModule_ProvidePresenterFactory(VersionInfoActivityModule module, Provider<VersionInfoActivityPresenterImpl> versionInfoActivityPresenterProvider) {
        this.module = module;
        this.versionInfoActivityPresenterProvider = versionInfoActivityPresenterProvider;
    }

    public VersionInfoActivityPresenter get() {
        // Provider first, module second: the impl must exist before the module method can take it
        // as an argument.
        return providePresenter(this.module, this.versionInfoActivityPresenterProvider.get());
    }

    public static VersionInfoActivityModule_ProvidePresenterFactory create(VersionInfoActivityModule module, Provider<VersionInfoActivityPresenterImpl> versionInfoActivityPresenterProvider) {
        return new VersionInfoActivityModule_ProvidePresenterFactory(module, versionInfoActivityPresenterProvider);
    }

    public static VersionInfoActivityPresenter providePresenter(VersionInfoActivityModule instance, VersionInfoActivityPresenterImpl versionInfoActivityPresenterImpl) {
        // Usable without a factory instance when an impl is already at hand. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(versionInfoActivityPresenterImpl));
    }
}
