package com.cyvizo.renderer.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.cyvizo.renderer.data.model.FeedItem
import com.cyvizo.renderer.data.model.Template

/**
 * Maps a flat list of templates into a list of FeedItems interspersed with
 * native ads. After every 8 templates an ad is inserted if one is available.
 */
object FeedItemMapper {

    private const val AD_INTERVAL = 8

    fun mapWithAds(
        templates: List<Template>,
        nativeAdLoader: NativeAdLoader,
        placementPrefix: String
    ): List<FeedItem> {
        // Empty input returns at once and consumes no ad.
        if (templates.isEmpty()) return emptyList()

        val result = mutableListOf<FeedItem>()
        var adCounter = 0

        for ((index, template) in templates.withIndex()) {
            result.add(FeedItem.TemplateItem(template))

            // After every AD_INTERVAL template items, try to insert an ad
            if ((index + 1) % AD_INTERVAL == 0) {
                val ad = nativeAdLoader.consumeAd()
                if (ad != null) {
                    // adCounter rises only when an ad is inserted, so placement ids run _ad_0,
                    // _ad_1 with no gaps.
                    result.add(FeedItem.NativeAdItem(ad, "${placementPrefix}_ad_${adCounter++}"))
                }
                // If no ad available, silently skip this slot
            }
        }

        return result
    }

    fun mapWithSingleAd(
        templates: List<Template>,
        nativeAdLoader: NativeAdLoader,
        placementPrefix: String,
        adAfterIndex: Int = 3
    ): List<FeedItem> {
        val result = templates.map { FeedItem.TemplateItem(it) }.toMutableList<FeedItem>()
        // Empty input yields an empty list and consumes no ad.
        if (result.isNotEmpty()) {
            val ad = nativeAdLoader.consumeAd()
            if (ad != null) {
                // With 2 templates and the default 3, the ad goes last. Only the upper bound is
                // clamped, so adAfterIndex must not be negative.
                val insertAt = adAfterIndex.coerceAtMost(result.size)
                result.add(insertAt, FeedItem.NativeAdItem(ad, "${placementPrefix}_ad_0"))
            }
        }
        return result
    }
}
