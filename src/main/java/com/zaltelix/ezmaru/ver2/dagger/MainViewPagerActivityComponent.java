/*
 * Declares the component that injects MainViewPagerActivity's dependencies through inject, using
 * bindings from MainViewPagerActivityModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.MainViewPagerActivity;

import dagger.Component;

@Component(modules = {MainViewPagerActivityModule.class})
public interface MainViewPagerActivityComponent {

    void inject(MainViewPagerActivity mainViewPagerActivity);
}
