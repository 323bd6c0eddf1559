package com.cyvizo.renderer.di;

import A6.E_2;

import R5.c_2;

import d3.w_2;

import retrofit2.Retrofit;

import T5.a_2;

/**
 * No caching: each get() pulls okHttpClientProvider and calls the module again.
 */
public final class NetworkModule_ProvideRetrofitFactory implements c_2 {
    private final a_2 okHttpClientProvider;

    public NetworkModule_ProvideRetrofitFactory(a_2 okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // okHttpClientProvider must yield an E_2 instance, or the cast throws ClassCastException.
        return provideRetrofit((E_2) okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideRetrofitFactory create(a_2 okHttpClientProvider) {
        return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider);
    }

    /**
     * Static entry point, usable without a factory instance.
     */
    public static Retrofit provideRetrofit(E_2 okHttpClient) {
        Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient);
        w_2.c(retrofit);
        return retrofit;
    }
}
