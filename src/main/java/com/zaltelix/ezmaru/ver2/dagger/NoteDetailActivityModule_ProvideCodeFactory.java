/*
 * Supplies the String binding from a NoteDetailActivityModule. get() calls the module's
 * provideCode through the static helper, so the code passed to the module constructor is what gets
 * injected.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteDetailActivityModule_ProvideCodeFactory implements Factory<String> {
    private final NoteDetailActivityModule module;

    public NoteDetailActivityModule_ProvideCodeFactory(NoteDetailActivityModule module) {
        this.module = module;
    }

    public String get() {
        return provideCode(this.module);
    }

    public static NoteDetailActivityModule_ProvideCodeFactory create(NoteDetailActivityModule module) {
        return new NoteDetailActivityModule_ProvideCodeFactory(module);
    }

    public static String provideCode(NoteDetailActivityModule instance) {
        // A null code throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideCode());
    }
}
