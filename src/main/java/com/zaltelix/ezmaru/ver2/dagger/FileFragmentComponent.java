/*
 * Declares the injection entry point for FileFragment, resolving its dependencies through
 * FileModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.fragments.FileFragment;

import dagger.Component;

@Component(modules = FileModule.class)
public interface FileFragmentComponent {

    void inject(FileFragment fragment);

}
