/*
 * Supplies the Context binding from a NoteDetailActivityModule. get() delegates to the static
 * provideContext, which returns the module's Context after a null check.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteDetailActivityModule_ProvideContextFactory implements Factory<Context> {
    private final NoteDetailActivityModule module;

    public NoteDetailActivityModule_ProvideContextFactory(NoteDetailActivityModule module) {
        this.module = module;
    }

    public Context get() {
        return provideContext(this.module);
    }

    public static NoteDetailActivityModule_ProvideContextFactory create(NoteDetailActivityModule module) {
        return new NoteDetailActivityModule_ProvideContextFactory(module);
    }

    public static Context provideContext(NoteDetailActivityModule instance) {
        // Returns the Context passed to the module constructor. If that Context was null, this
        // throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
