/*
 * Builds one shared Retrofit HttpApi lazily and gives callers a helper that moves RxJava calls
 * between threads. Callers take the API through getInstance().getHttpApi(), build an Observable
 * from it, and pass it to toSubscribe with an observer such as OnSuccessAndFaultSub. The OkHttp
 * client beneath it applies timeouts and attaches the token header to each request as it leaves.
 */
package com.welmelor.supervise.api.netutils;

import android.text.TextUtils;

import com.welmelor.supervise.api.netapi.HttpApi;
import com.welmelor.supervise.api.netapi.URLConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on URLConstant.BASE_URL, with Gson bodies and RxJava2 calls.
 * The person's token, once set in URLConstant.TOKEN, goes with every request.
 */
public class HttpMethods {

    /**
     * Applied separately to the connect, read and write phases, so one slow call can wait up to 20
     * seconds in each phase.
     */
    private static final int TIMEOUT_SECONDS = 20;
    private static HttpMethods instance;
    private final HttpApi httpApi;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // TOKEN is read for each request rather than when the client is built, so a
                    // sign-in that happens after the client exists still takes effect; an empty
                    // token adds no header.
                    if (!TextUtils.isEmpty(URLConstant.TOKEN)) {
                        // header replaces any token header the call already carried, rather than
                        // adding a second one.
                        request = request.newBuilder().header("token", URLConstant.TOKEN).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // BASE_URL is read once, here; Retrofit rejects a base URL that does not end in '/'.
        httpApi = new Retrofit.Builder()
                .baseUrl(URLConstant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    /**
     * Synchronized so that two threads arriving first cannot each build a client.
     */
    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * Runs the call off the main thread and delivers its result on the main thread.
     */
    public <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // subscribeOn runs the network call on the io pool; observeOn delivers onNext, onError and
        // onComplete on the main thread, so observers may touch views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
