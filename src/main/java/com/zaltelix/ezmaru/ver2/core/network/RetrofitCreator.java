/*
 * Builds the Retrofit client that RestApis uses. The base URL comes from a string resource, and
 * the OkHttp client has a logging interceptor, 15-second timeouts and a cookie jar backed by a
 * persistent cookie store. Gson parses the bodies, and RxJava adapters let calls return
 * Observables. Every call creates new client objects, because nothing here caches the Retrofit.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {

    /**
     * Values are in seconds, applied through TimeUnit.SECONDS below. A request stalled longer than
     * this in the given phase fails with an IOException that reaches the Observable's onError.
     */
    public static final int CONNECT_TIMEOUT = 15;
    public static final int WRITE_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 15;

    public static Retrofit provideRetrofit() {

        String baseUrl = EZMaruApplication.getInstance().getApplicationContext().getResources().getString(R.string.retrofit_url);
        PersistentCookieStore cookieStore = new PersistentCookieStore(EZMaruApplication.getInstance());
        // ACCEPT_ALL stores every cookie the server sets. JavaNetCookieJar bridges this java.net
        // CookieManager to OkHttp, so received cookies are kept in the persistent store and sent
        // on later requests.
        CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC level logs only the request line and response status, leaving out headers and
        // bodies such as form fields and cookies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .build();

        // baseUrl must end in "/" or the builder throws IllegalArgumentException. Gson maps JSON
        // keys to field names such as RESULT and LIST.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();


    }

}
