/*
 * Obtains the Context that MiniProfileDialogFragmentModule provides, either through a Factory
 * instance bound to one module or through the static provideContext. Both paths call the module
 * each time and reject a null result.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiniProfileDialogFragmentModule_ProvideContextFactory implements Factory<Context> {
  private final MiniProfileDialogFragmentModule module;

  public MiniProfileDialogFragmentModule_ProvideContextFactory(MiniProfileDialogFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static MiniProfileDialogFragmentModule_ProvideContextFactory create(MiniProfileDialogFragmentModule module) {
    return new MiniProfileDialogFragmentModule_ProvideContextFactory(module);
  }

  public static Context provideContext(MiniProfileDialogFragmentModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
