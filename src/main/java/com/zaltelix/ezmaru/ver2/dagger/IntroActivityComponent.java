/*
 * Declares the injection entry point for IntroActivity, whose dependencies all come from
 * IntroActivityModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.IntroActivity;

import dagger.Component;

@Component(
        modules = {
                IntroActivityModule.class
        }
)
public interface IntroActivityComponent {

    void inject(IntroActivity activity);

}
