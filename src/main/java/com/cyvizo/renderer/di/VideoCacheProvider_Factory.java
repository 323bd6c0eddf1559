package com.cyvizo.renderer.di;

import R5.c_2;

import android.content.Context;

import T5.a_2;

/**
 * Unlike the module factories, this builds the object itself, with a new VideoCacheProvider on
 * every get().
 */
public final class VideoCacheProvider_Factory implements c_2 {
    private final a_2 contextProvider;

    public VideoCacheProvider_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoCacheProvider get() {
        // contextProvider must yield a Context, or the cast throws.
        return newInstance((Context) this.contextProvider.get());
    }

    public static VideoCacheProvider_Factory create(a_2 contextProvider) {
        return new VideoCacheProvider_Factory(contextProvider);
    }

    public static VideoCacheProvider newInstance(Context context) {
        return new VideoCacheProvider(context);
    }
}
