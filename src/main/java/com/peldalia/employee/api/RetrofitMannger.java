/*
 * Builds and holds the one Retrofit service used for network calls. The holder-class singleton
 * creates it on first getInstance, and its constructor calls initService. initService wires an
 * OkHttp client carrying RequestInterceptor, the JSON converter and the RxJava2 call adapter
 * against the current ApiConfig.URL, then replaces the held service. Callers should fetch
 * getService after each switch rather than keep an old reference. schedulersTransformer is
 * composed onto request observables so that work runs on the IO pool and results arrive on the
 * main thread.
 */
package com.peldalia.employee.api;

import com.peldalia.employee.api.converter.JsonConverterFactory;
import com.peldalia.employee.config.ApiConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit管理
 */
public class RetrofitMannger {

    /**
     * Reassigned on every initService call; a reference taken earlier keeps pointing at the old
     * base URL.
     */
    private RetrofitService service;

    private RetrofitMannger() {
        initService();
    }

    public static RetrofitMannger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this class on the first getInstance call and does so exactly once, so
     * creation is lazy and single even across threads.
     */
    private static class SingletonHolder {
        private static final RetrofitMannger INSTANCE = new RetrofitMannger();
    }

    public RetrofitService getService() {
        return service;
    }

    /**
     * 按当前的ApiConfig.URL重新创建请求服务（切换环境后调用）
     */
    public void initService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.URL)
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(RetrofitService.class);
    }

    /**
     * 子线程请求，主线程回调
     */
    public static ObservableTransformer schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // subscribeOn moves the network call onto the IO pool, and observeOn moves every
                // later callback onto the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
