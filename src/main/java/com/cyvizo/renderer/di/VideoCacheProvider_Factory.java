/*
 * Creates a VideoCacheProvider from a Context taken from contextProvider. Each get() builds a new
 * instance, because newInstance calls the constructor every time.
 */
package com.cyvizo.renderer.di;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class VideoCacheProvider_Factory implements Factory {
    private final Provider contextProvider;

    public VideoCacheProvider_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoCacheProvider get() {
        // contextProvider must yield a Context, or this cast throws ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }

    public static VideoCacheProvider_Factory create(Provider contextProvider) {
        return new VideoCacheProvider_Factory(contextProvider);
    }

    /**
     * Unlike the module factories here, this result gets no null check, since a constructor call
     * cannot return null.
     */
    public static VideoCacheProvider newInstance(Context context) {
        return new VideoCacheProvider(context);
    }
}
