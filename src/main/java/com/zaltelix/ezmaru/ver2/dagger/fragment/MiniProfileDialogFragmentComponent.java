/*
 * Declares the component: it is built from MiniProfileDialogFragmentModule, and inject fills a
 * MiniProfileDialogFragment's dependencies.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.MiniProfileDialogFragment;

import dagger.Component;

@Component(modules = MiniProfileDialogFragmentModule.class)
public interface MiniProfileDialogFragmentComponent {
    void inject(MiniProfileDialogFragment miniProfileDialogFragment);
}
