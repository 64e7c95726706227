/*
 * Dagger module that supplies RestApis, building a new Retrofit through RetrofitCreator each time
 * it provides one, since no scope is declared.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class RestApiModule {

    @Provides
    RestApis provideRestApis() {
        Retrofit retrofit = RetrofitCreator.provideRetrofit();
        return new RestApis(retrofit);
    }

}
