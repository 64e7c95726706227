/*
 * Hands out the UserInfo stored in the module, reading it afresh on each get() so callers receive
 * the module's current field value.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomProfilePopupViewModule_ProvideUserInfoFactory implements Factory<UserInfo> {
    private final BottomProfilePopupViewModule module;

    public BottomProfilePopupViewModule_ProvideUserInfoFactory(BottomProfilePopupViewModule module) {
        this.module = module;
    }

    @Override
    public UserInfo get() {
        return provideUserInfo(module);
    }

    public static BottomProfilePopupViewModule_ProvideUserInfoFactory create(BottomProfilePopupViewModule module) {
        return new BottomProfilePopupViewModule_ProvideUserInfoFactory(module);
    }

    /**
     * A null UserInfo in the module makes this throw a NullPointerException instead of injecting
     * null.
     */
    public static UserInfo provideUserInfo(BottomProfilePopupViewModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserInfo());
    }
}
