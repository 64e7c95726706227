/*
 * Supplies the BaseModel<Photo> binding, which the module backs with its FileAdapter, so each
 * get() returns that same adapter object for the life of the module.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFileFragmentModule_ProvideModelFactory implements Factory<BaseModel<Photo>> {
    private final ChatFileFragmentModule module;

    public ChatFileFragmentModule_ProvideModelFactory(ChatFileFragmentModule module) {
        this.module = module;
    }

    @Override
    public BaseModel<Photo> get() {
        return provideModel(module);
    }

    public static ChatFileFragmentModule_ProvideModelFactory create(ChatFileFragmentModule module) {
        return new ChatFileFragmentModule_ProvideModelFactory(module);
    }

    /**
     * A null adapter in the module throws a NullPointerException here rather than injecting null.
     */
    public static BaseModel<Photo> provideModel(ChatFileFragmentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel());
    }
}
