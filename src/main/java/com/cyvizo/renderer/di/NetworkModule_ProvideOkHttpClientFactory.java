package com.cyvizo.renderer.di;

import A6.E_2;

import N6.b_2;

import R5.c_2;

import d3.w_2;

import T5.a_2;

/**
 * Every get() pulls a fresh value from loggingInterceptorProvider and calls the module again. This
 * class caches nothing.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements c_2 {
    private final a_2 loggingInterceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(a_2 loggingInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public E_2 get() {
        // loggingInterceptorProvider must yield a b_2 instance or this cast throws
        // ClassCastException.
        return provideOkHttpClient((b_2) loggingInterceptorProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(a_2 loggingInterceptorProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
    }

    /**
     * Static, so a caller holding the interceptor can skip the factory.
     */
    public static E_2 provideOkHttpClient(b_2 loggingInterceptor) {
        E_2 okHttpClient = NetworkModule.INSTANCE.provideOkHttpClient(loggingInterceptor);
        w_2.c(okHttpClient);
        return okHttpClient;
    }
}
