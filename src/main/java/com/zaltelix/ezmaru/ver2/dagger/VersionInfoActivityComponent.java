/*
 * Declares the component that injects VersionInfoActivity's dependencies from
 * VersionInfoActivityModule bindings.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.VersionInfoActivity;

import dagger.Component;

@Component(modules = {VersionInfoActivityModule.class})
public interface VersionInfoActivityComponent {

    void inject(VersionInfoActivity versionInfoActivity);
}
