package com.cyvizo.renderer.data.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Models for the feed layer.
 * FeedItem is a sealed class: an entry is either a video template OR a native ad.
 */

sealed class FeedItem {
    data class TemplateItem(val template: Template) : FeedItem()
    /**
     * Equality also compares the ad object, not only adId.
     */
    data class NativeAdItem(
        val ad: NativeAd,       // The loaded native ad object from AdMob
        val adId: String
    ) : FeedItem()
}
