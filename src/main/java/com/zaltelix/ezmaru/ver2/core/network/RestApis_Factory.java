/*
 * Dagger factory that builds RestApis by taking a Retrofit from the supplied provider on each
 * get(); newInstance builds one from a Retrofit the caller already holds.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestApis_Factory implements Factory<RestApis> {
  private final Provider<Retrofit> retrofitProvider;

  public RestApis_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestApis get() {
    return newInstance(retrofitProvider.get());
  }

  public static RestApis_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RestApis_Factory(retrofitProvider);
  }

  public static RestApis newInstance(Retrofit retrofit) {
    return new RestApis(retrofit);
  }
}
