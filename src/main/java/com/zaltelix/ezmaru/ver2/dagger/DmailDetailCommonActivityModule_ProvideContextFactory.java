/*
 * Provides the module's Context either from a Factory instance's get or from the static
 * provideContext method. Both routes delegate to one null check, so the two never disagree.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmailDetailCommonActivityModule_ProvideContextFactory implements Factory<Context> {
  private final DmailDetailCommonActivityModule module;

  public DmailDetailCommonActivityModule_ProvideContextFactory(
      DmailDetailCommonActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static DmailDetailCommonActivityModule_ProvideContextFactory create(
      DmailDetailCommonActivityModule module) {
    return new DmailDetailCommonActivityModule_ProvideContextFactory(module);
  }

  public static Context provideContext(DmailDetailCommonActivityModule instance) {
    // Throws NullPointerException when the module was built with a null context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
