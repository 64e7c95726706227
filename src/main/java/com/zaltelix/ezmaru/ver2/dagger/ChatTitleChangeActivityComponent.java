/*
 * Declares the Dagger component that fills the injected members of a ChatTitleChangeActivity from
 * ChatTitleChangeActivityModule.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.ChatTitleChangeActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ChatTitleChangeActivityModule.class)
public interface ChatTitleChangeActivityComponent {
    void inject(ChatTitleChangeActivity activity);
}
