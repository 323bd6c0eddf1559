/*
 * Wraps a NativeAdView as a RecyclerView row and keeps a typed reference to the same view that is
 * passed up as itemView.
 */
package com.cyvizo.renderer.ui.share;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHolder extends RecyclerView.ViewHolder {

    public final NativeAdView nativeAdView;

    public NativeAdHolder(final NativeAdView view) {
        super(view);
        nativeAdView = view;
    }
}
