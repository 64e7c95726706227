/*
 * Declares the injection entry point that fills a ChatFileFragment's fields from the bindings in
 * ChatFileFragmentModule.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.ChatFileFragment;

import dagger.Component;

@Component(modules = {ChatFileFragmentModule.class})
public interface ChatFileFragmentComponent {

    void inject(ChatFileFragment chatFileFragment);

}
