/*
 * Provides the module's code string either through a Factory instance's get or through the static
 * provideCode method. Both routes end in the same null check on the module's value.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DmailDetailCommonActivityModule_ProvideCodeFactory implements Factory<String> {
  private final DmailDetailCommonActivityModule module;

  public DmailDetailCommonActivityModule_ProvideCodeFactory(DmailDetailCommonActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCode(module);
  }

  public static DmailDetailCommonActivityModule_ProvideCodeFactory create(
      DmailDetailCommonActivityModule module) {
    return new DmailDetailCommonActivityModule_ProvideCodeFactory(module);
  }

  public static String provideCode(DmailDetailCommonActivityModule instance) {
    // A code left null in the module throws NullPointerException here rather than reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideCode());
  }
}
