/*
 * Builds one Retrofit lazily on first use and returns that same object from then on. The method is
 * synchronized, so concurrent first callers share one instance. baseUrl is read once, so changing
 * AppConfig.baseUrl after the first call has no effect.
 */
package com.torrelix.common.net;

import com.torrelix.photovoltaic.common.globalconfig.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app: JSON through Gson, calls as RxJava 2 Observables, paths relative
 * to AppConfig's baseUrl.
 */
public class RetrofitFactory {
    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getInstance().baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
