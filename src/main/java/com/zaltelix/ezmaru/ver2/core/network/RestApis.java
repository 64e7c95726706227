/*
 * Wraps a Retrofit instance and exposes three form-encoded POST endpoints as RxJava Observables.
 * Each public method builds the ApiInterface proxy from the held Retrofit and forwards the field
 * map unchanged. The paths are relative, so they resolve against the base URL that RetrofitCreator
 * sets.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import com.zaltelix.ezmaru.ver2.beans.GFile;
import com.zaltelix.ezmaru.ver2.beans.LoginInfo;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

@Singleton
public class RestApis {

    private Retrofit retrofit;

    @Inject
    public RestApis(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Each map entry becomes one URL-encoded form field, and each method's Observable type tells
     * Gson which class to parse the reply body into.
     */
    interface ApiInterface {
        @FormUrlEncoded
        @POST("loginProcess")
        Observable<LoginInfo> LoginTask(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("mobile/common/deviceVersionUpdate")
        Observable<Response> DeviceVersionUpdate(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("mobile/gallery/galleryListExt")
        Observable<Response<GFile>> GetFileListTask(@FieldMap Map<String, String> map);
    }

    /**
     * retrofit.create runs on every call, and no request is sent until the returned Observable is
     * subscribed.
     */
    public Observable<LoginInfo> LoginTask(Map<String, String> map) {
        return retrofit.create(ApiInterface.class).LoginTask(map);
    }

    public Observable<Response> DeviceVersionUpdate(Map<String, String> map) {
        return retrofit.create(ApiInterface.class).DeviceVersionUpdate(map);
    }

    public Observable<Response<GFile>> GetFileListTask(Map<String, String> map) {
        return retrofit.create(ApiInterface.class).GetFileListTask(map);
    }

}
