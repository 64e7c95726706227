/*
 * Exposes the view that the presenter is given, taken straight from the module on each get(); the
 * factory keeps no copy beyond the module reference, so one module instance backs every view it
 * returns.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomProfilePopupViewModule_ProvideViewOfMainPresenterFactory implements Factory<BottomProfilePopupViewPresenter.View> {
    private final BottomProfilePopupViewModule module;

    public BottomProfilePopupViewModule_ProvideViewOfMainPresenterFactory(BottomProfilePopupViewModule module) {
        this.module = module;
    }

    @Override
    public BottomProfilePopupViewPresenter.View get() {
        return provideViewOfMainPresenter(module);
    }

    public static BottomProfilePopupViewModule_ProvideViewOfMainPresenterFactory create(BottomProfilePopupViewModule module) {
        return new BottomProfilePopupViewModule_ProvideViewOfMainPresenterFactory(module);
    }

    /**
     * Fails with a NullPointerException when the module's view is null, so a presenter built
     * through this method never receives a null view.
     */
    public static BottomProfilePopupViewPresenter.View provideViewOfMainPresenter(BottomProfilePopupViewModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
