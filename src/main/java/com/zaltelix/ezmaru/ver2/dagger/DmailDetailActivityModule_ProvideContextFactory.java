/*
 * Supplies the module's Context either through a Factory instance via get or through the static
 * provideContext method. Both paths share one null check on the module's value.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmailDetailActivityModule_ProvideContextFactory implements Factory<Context> {
  private final DmailDetailActivityModule module;

  public DmailDetailActivityModule_ProvideContextFactory(DmailDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static DmailDetailActivityModule_ProvideContextFactory create(
      DmailDetailActivityModule module) {
    return new DmailDetailActivityModule_ProvideContextFactory(module);
  }

  public static Context provideContext(DmailDetailActivityModule instance) {
    // Throws NullPointerException when the module was constructed with a null context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
