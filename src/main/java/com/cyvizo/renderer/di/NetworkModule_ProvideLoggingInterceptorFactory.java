package com.cyvizo.renderer.di;

import N6.b_2;

import R5.c_2;

import d3.w_2;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements c_2 {
    @Override
    public b_2 get() {
        return provideLoggingInterceptor();
    }

    /**
     * INSTANCE is built when InstanceHolder is first loaded, on the first create() call. JVM class
     * initialization makes that happen once and thread-safely, and the factory has no fields to
     * share.
     */
    public static final class InstanceHolder {
        private static final NetworkModule_ProvideLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideLoggingInterceptorFactory();

        private InstanceHolder() {
        }
    }

    /**
     * Always returns the same factory object. get() still calls the module on every call.
     */
    public static NetworkModule_ProvideLoggingInterceptorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static b_2 provideLoggingInterceptor() {
        b_2 loggingInterceptor = NetworkModule.INSTANCE.provideLoggingInterceptor();
        w_2.c(loggingInterceptor);
        return loggingInterceptor;
    }
}
