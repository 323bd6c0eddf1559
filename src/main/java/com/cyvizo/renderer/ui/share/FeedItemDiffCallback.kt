/*
 * Diffs feed lists mixing template and native ad entries for a ListAdapter. Identity is the
 * template id or the ad id, and items of different subtypes never match.
 */
package com.cyvizo.renderer.ui.share

import androidx.recyclerview.widget.DiffUtil
import com.cyvizo.renderer.data.model.FeedItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return if (oldItem is FeedItem.TemplateItem && newItem is FeedItem.TemplateItem) {
            oldItem.template.id == newItem.template.id
        } else if (oldItem is FeedItem.NativeAdItem && newItem is FeedItem.NativeAdItem) {
            oldItem.adId == newItem.adId
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return if (oldItem is FeedItem.TemplateItem && newItem is FeedItem.TemplateItem) {
            oldItem.template == newItem.template
        } else if (oldItem is FeedItem.NativeAdItem && newItem is FeedItem.NativeAdItem) {
            // Ads are compared only by adId, so a new ad object with the same id counts as
            // unchanged and is not rebound.
            oldItem.adId == newItem.adId
        } else {
            false
        }
    }
}
