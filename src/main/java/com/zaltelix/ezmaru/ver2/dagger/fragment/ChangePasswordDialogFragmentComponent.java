/*
 * Declares the injection entry point for ChangePasswordDialogFragment, whose fields are filled
 * from the bindings that ChangePasswordDialogFragmentModule supplies.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.ChangePasswordDialogFragment;

import dagger.Component;

@Component(modules = {ChangePasswordDialogFragmentModule.class})
public interface ChangePasswordDialogFragmentComponent {

    void inject(ChangePasswordDialogFragment changePasswordDialogFragment);

}
