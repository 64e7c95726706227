/*
 * Supplies the NoteDetailActivityPresenter binding by chaining two sources. The held provider
 * builds a NoteDetailActivityPresenterImpl, and the module's providePresenter returns it as the
 * interface. The module passes its argument straight back, so the injected presenter is exactly
 * the object the provider produced. Both collaborators are fixed at construction, and each get()
 * repeats the chain.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoteDetailActivityModule_ProvidePresenterFactory implements Factory<NoteDetailActivityPresenter> {
    private final NoteDetailActivityModule module;
    private final Provider<NoteDetailActivityPresenterImpl> noteDetailActivityPresenterProvider;

    public NoteDetailActivityModule_ProvidePresenterFactory(NoteDetailActivityModule module, Provider<NoteDetailActivityPresenterImpl> noteDetailActivityPresenterProvider) {
        this.module = module;
        this.noteDetailActivityPresenterProvider = noteDetailActivityPresenterProvider;
    }

    public NoteDetailActivityPresenter get() {
        return providePresenter(this.module, this.noteDetailActivityPresenterProvider.get());
    }

    public static NoteDetailActivityModule_ProvidePresenterFactory create(NoteDetailActivityModule module, Provider<NoteDetailActivityPresenterImpl> noteDetailActivityPresenterProvider) {
        return new NoteDetailActivityModule_ProvidePresenterFactory(module, noteDetailActivityPresenterProvider);
    }

    /**
     * Static form for callers that already hold an impl. The module result is null-checked, and a
     * null throws NullPointerException.
     */
    public static NoteDetailActivityPresenter providePresenter(NoteDetailActivityModule instance, NoteDetailActivityPresenterImpl noteDetailActivityPresenterImpl) {
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(noteDetailActivityPresenterImpl));
    }
}
