/*
 * Adapts two static methods of VideoCacheProvider to a Kotlin Function0, picking which one to call
 * by index on every invoke.
 */
package com.cyvizo.renderer.di;

import kotlin.jvm.functions.Function0;

public final class VideoCacheInvoker implements Function0 {
    
    public final int index;

    public VideoCacheInvoker(VideoCacheProvider videoCacheProvider, int index) {
        this.index = index;
        this.provider = videoCacheProvider;
    }

    @Override
    public final Object invoke() {
        // index 0 calls createCache; every other value, for example 1, 7 or -1, falls to
        // createCacheDataSourceFactory.
        switch (this.index) {
            case 0:
                return VideoCacheProvider.createCache(this.provider);
            default:
                return VideoCacheProvider.createCacheDataSourceFactory(this.provider);
        }
    }
    
    public final VideoCacheProvider provider;
}
