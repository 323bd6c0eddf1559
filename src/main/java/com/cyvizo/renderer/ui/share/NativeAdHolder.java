package com.cyvizo.renderer.ui.share;

import O1.m0_2;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder extends m0_2 {

    public final NativeAdView nativeAdView;

    public NativeAdHolder(final NativeAdView view) {
        super(view);
        nativeAdView = view;
    }
}
