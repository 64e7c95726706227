package com.zaltelix.ezmaru.ver2.util.network;

import com.zaltelix.ezmaru.ver2.util.NSBLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Retrofit 요청 실행
 * Subscribes on the io scheduler and hands each item to onAction on the main thread. An error
 * is only logged.
 */
public class NetworkRequest {

    public static <T> void performAsyncRequest(Observable<T> observable, Action1<? super T> onAction) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAction, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        NSBLog.Exception(throwable);
                    }
                });
    }
}
