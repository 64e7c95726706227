/*
 * Declares the injection entry point that fills a BottomProfilePopupView's fields using the
 * bindings supplied by BottomProfilePopupViewModule.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.ui.BottomProfilePopupView;

import dagger.Component;

@Component(modules = {BottomProfilePopupViewModule.class})
public interface BottomProfilePopupViewComponent {

    void inject(BottomProfilePopupView bottomProfilePopupView);

}
