/*
 * Supplies the module's code string in two ways: through a reusable Factory via get, or through
 * the static provideCode call. Both paths run the same null check.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmailDetailActivityModule_ProvideCodeFactory implements Factory<String> {
  private final DmailDetailActivityModule module;

  public DmailDetailActivityModule_ProvideCodeFactory(DmailDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCode(module);
  }

  public static DmailDetailActivityModule_ProvideCodeFactory create(
      DmailDetailActivityModule module) {
    return new DmailDetailActivityModule_ProvideCodeFactory(module);
  }

  public static String provideCode(DmailDetailActivityModule instance) {
    // A null code throws NullPointerException here instead of reaching the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideCode());
  }
}
