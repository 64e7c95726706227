/*
 * Declares a single no-argument callback, onShowedFragment, for implementers.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

public interface IShowedFragment {

    public void onShowedFragment();
}
