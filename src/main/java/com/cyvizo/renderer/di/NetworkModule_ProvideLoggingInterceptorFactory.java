/*
 * Provides an HttpLoggingInterceptor from NetworkModule.INSTANCE with no inputs, so the factory
 * has no fields, and create hands out one shared factory object.
 */
package com.cyvizo.renderer.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory {
    @Override
    public HttpLoggingInterceptor get() {
        return provideLoggingInterceptor();
    }

    /**
     * The JVM initializes INSTANCE the first time create touches InstanceHolder, which gives one
     * factory without explicit locking.
     */
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideLoggingInterceptorFactory();

        private InstanceHolder() {
        }
    }

    public static NetworkModule_ProvideLoggingInterceptorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null interceptor from the module is rejected with NullPointerException by
     * checkNotNullFromProvides.
     */
    public static HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = NetworkModule.INSTANCE.provideLoggingInterceptor();
        Preconditions.checkNotNullFromProvides(loggingInterceptor);
        return loggingInterceptor;
    }
}
