/*
 * Declares the component that injects NoteDetailActivity's dependencies from
 * NoteDetailActivityModule bindings.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;

import dagger.Component;

@Component(modules = {NoteDetailActivityModule.class})
public interface NoteDetailActivityComponent {

    void inject(NoteDetailActivity noteDetailActivity);
}
