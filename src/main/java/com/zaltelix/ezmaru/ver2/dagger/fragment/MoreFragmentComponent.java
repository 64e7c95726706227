/*
 * Declares the component: it is built from MoreFragmentModule, and inject fills a MoreFragment's
 * dependencies.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.MoreFragment;

import dagger.Component;

@Component(modules = MoreFragmentModule.class)
public interface MoreFragmentComponent {
    void inject(MoreFragment moreFragment);
}
