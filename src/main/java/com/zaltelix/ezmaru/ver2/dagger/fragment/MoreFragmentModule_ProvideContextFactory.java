/*
 * Returns the Context held by MoreFragmentModule, either through a Factory instance bound to one
 * module or through the static provideContext. The module is asked again on every call.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreFragmentModule_ProvideContextFactory implements Factory<Context> {
  private final MoreFragmentModule module;

  public MoreFragmentModule_ProvideContextFactory(MoreFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MoreFragmentModule_ProvideContextFactory create(MoreFragmentModule module) {
    return new MoreFragmentModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MoreFragmentModule instance) {
    // A null context from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
