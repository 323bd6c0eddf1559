/*
 * Wraps a NativeAdView as a RecyclerView row. The same view is the item view and is also kept in
 * adView for binding.
 */
package com.cyvizo.renderer.ui.home;

import com.google.android.gms.ads.nativead.NativeAdView;
import androidx.recyclerview.widget.RecyclerView;

public final class NativeAdViewHolder
extends RecyclerView.ViewHolder {
    public final NativeAdView adView;

    public NativeAdViewHolder(NativeAdView nativeAdView) {
        super(nativeAdView);
        this.adView = nativeAdView;
    }
}
