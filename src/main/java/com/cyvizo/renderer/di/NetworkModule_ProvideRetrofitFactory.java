/*
 * Creates a Retrofit instance from an OkHttpClient: each get() pulls the client from
 * okHttpClientProvider and passes it to NetworkModule.INSTANCE.provideRetrofit. The resulting
 * Retrofit is the input that NetworkModule_ProvideCyviZoApiFactory casts from its own provider.
 */
package com.cyvizo.renderer.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitFactory implements Factory {
    private final Provider okHttpClientProvider;

    public NetworkModule_ProvideRetrofitFactory(Provider okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // okHttpClientProvider must yield an OkHttpClient instance, or the cast throws ClassCastException.
        return provideRetrofit((OkHttpClient) okHttpClientProvider.get());
    }

    /**
     * No client is requested here; resolution waits for get().
     */
    public static NetworkModule_ProvideRetrofitFactory create(Provider okHttpClientProvider) {
        return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider);
    }

    /**
     * A null Retrofit from the module is turned into a NullPointerException, so consumers never
     * receive null.
     */
    public static Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient);
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }
}
