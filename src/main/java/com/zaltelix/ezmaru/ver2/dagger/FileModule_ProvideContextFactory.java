/*
 * Provides the FileModule's Context through either a Factory instance's get or the static
 * provideContext method. Both go through the same null check.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModule_ProvideContextFactory implements Factory<Context> {
  private final FileModule module;

  public FileModule_ProvideContextFactory(FileModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static FileModule_ProvideContextFactory create(FileModule module) {
    return new FileModule_ProvideContextFactory(module);
  }

  public static Context provideContext(FileModule instance) {
    // Throws NullPointerException if the module holds a null context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
