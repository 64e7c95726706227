/*
 * Supplies the NoteDetailActivityPresenter.View binding. get() forwards to the static
 * provideViewOfMainPresenter, which returns the view held by the NoteDetailActivityModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteDetailActivityModule_ProvideViewOfMainPresenterFactory implements Factory<NoteDetailActivityPresenter.View> {
    /**
     * Set once by create or the constructor.
     */
    private final NoteDetailActivityModule module;

    public NoteDetailActivityModule_ProvideViewOfMainPresenterFactory(NoteDetailActivityModule module) {
        this.module = module;
    }

    public NoteDetailActivityPresenter.View get() {
        return provideViewOfMainPresenter(this.module);
    }

    public static NoteDetailActivityModule_ProvideViewOfMainPresenterFactory create(NoteDetailActivityModule module) {
        return new NoteDetailActivityModule_ProvideViewOfMainPresenterFactory(module);
    }

    public static NoteDetailActivityPresenter.View provideViewOfMainPresenter(NoteDetailActivityModule instance) {
        // Returns the view passed to the module constructor. A null view throws
        // NullPointerException here instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
    }
}
