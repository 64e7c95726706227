/*
 * Dagger factory that obtains RestApis from a RestApiModule instance. get() and the static
 * provideRestApis both call the module's provider method and reject a null result through
 * checkNotNullFromProvides.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestApiModule_ProvideRestApisFactory implements Factory<RestApis> {
  private final RestApiModule module;

  public RestApiModule_ProvideRestApisFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public RestApis get() {
    return provideRestApis(module);
  }

  public static RestApiModule_ProvideRestApisFactory create(RestApiModule module) {
    return new RestApiModule_ProvideRestApisFactory(module);
  }

  public static RestApis provideRestApis(RestApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRestApis());
  }
}
