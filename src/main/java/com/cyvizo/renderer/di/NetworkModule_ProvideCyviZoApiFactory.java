/*
 * Turns a Retrofit instance into a CyviZoApi: each get() takes Retrofit from retrofitProvider and
 * passes it to NetworkModule.INSTANCE.provideCyviZoApi. Its input type is what
 * NetworkModule_ProvideRetrofitFactory returns.
 */
package com.cyvizo.renderer.di;

import dagger.internal.Factory;

import com.cyvizo.renderer.data.api.CyviZoApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class NetworkModule_ProvideCyviZoApiFactory implements Factory {
    private final Provider retrofitProvider;

    public NetworkModule_ProvideCyviZoApiFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CyviZoApi get() {
        // retrofitProvider must yield a Retrofit, or this cast throws ClassCastException.
        return provideCyviZoApi((Retrofit) retrofitProvider.get());
    }

    public static NetworkModule_ProvideCyviZoApiFactory create(Provider retrofitProvider) {
        return new NetworkModule_ProvideCyviZoApiFactory(retrofitProvider);
    }

    /**
     * Rejects a null API object with NullPointerException rather than passing it on.
     */
    public static CyviZoApi provideCyviZoApi(Retrofit retrofit) {
        CyviZoApi api = NetworkModule.INSTANCE.provideCyviZoApi(retrofit);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
