/*
 * Declares the single injection entry point for DmailDetailActivity, with all its dependencies
 * drawn from DmailDetailActivityModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.DmailDetailActivity;

import dagger.Component;

@Component(
        modules = {
                DmailDetailActivityModule.class
        }
)
public interface DmailDetailActivityComponent {

    void inject(DmailDetailActivity activity);

}
