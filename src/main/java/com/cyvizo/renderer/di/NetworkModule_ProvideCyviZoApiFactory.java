package com.cyvizo.renderer.di;

import R5.c_2;

import com.cyvizo.renderer.data.api.CyviZoApi;

import d3.w_2;

import retrofit2.Retrofit;

import T5.a_2;

/**
 * Each get() pulls retrofitProvider anew and calls the module again. Nothing is held between
 * calls.
 */
public final class NetworkModule_ProvideCyviZoApiFactory implements c_2 {
    private final a_2 retrofitProvider;

    public NetworkModule_ProvideCyviZoApiFactory(a_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CyviZoApi get() {
        // retrofitProvider must yield a Retrofit instance or this cast throws ClassCastException.
        return provideCyviZoApi((Retrofit) retrofitProvider.get());
    }

    public static NetworkModule_ProvideCyviZoApiFactory create(a_2 retrofitProvider) {
        return new NetworkModule_ProvideCyviZoApiFactory(retrofitProvider);
    }

    /**
     * Static, so the API can be built from any Retrofit directly.
     */
    public static CyviZoApi provideCyviZoApi(Retrofit retrofit) {
        CyviZoApi api = NetworkModule.INSTANCE.provideCyviZoApi(retrofit);
        w_2.c(api);
        return api;
    }
}
