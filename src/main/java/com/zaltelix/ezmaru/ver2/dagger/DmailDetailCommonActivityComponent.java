/*
 * Declares the single injection entry point for DmailDetailCommonActivity, with every dependency
 * supplied by DmailDetailCommonActivityModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.DmailDetailCommonActivity;

import dagger.Component;

@Component(
        modules = {
                DmailDetailCommonActivityModule.class
        }
)
public interface DmailDetailCommonActivityComponent {

    void inject(DmailDetailCommonActivity activity);

}
