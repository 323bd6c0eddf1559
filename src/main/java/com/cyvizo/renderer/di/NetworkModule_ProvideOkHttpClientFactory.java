/*
 * Builds an OkHttpClient from a logging interceptor: each get() resolves the interceptor from
 * loggingInterceptorProvider and passes it to NetworkModule.INSTANCE.provideOkHttpClient. By type,
 * it sits between the logging interceptor factory and NetworkModule_ProvideRetrofitFactory, which
 * casts its provider's result to OkHttpClient.
 */
package com.cyvizo.renderer.di;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory {
    private final Provider loggingInterceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(Provider loggingInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // loggingInterceptorProvider must yield a HttpLoggingInterceptor instance or this cast throws
        // ClassCastException.
        return provideOkHttpClient((HttpLoggingInterceptor) loggingInterceptorProvider.get());
    }

    /**
     * Stores the provider only; no interceptor or client is created until get().
     */
    public static NetworkModule_ProvideOkHttpClientFactory create(Provider loggingInterceptorProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(loggingInterceptorProvider);
    }

    /**
     * Callable directly with an interceptor; a null client from the module throws
     * NullPointerException via checkNotNullFromProvides.
     */
    public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
        OkHttpClient okHttpClient = NetworkModule.INSTANCE.provideOkHttpClient(loggingInterceptor);
        Preconditions.checkNotNullFromProvides(okHttpClient);
        return okHttpClient;
    }
}
