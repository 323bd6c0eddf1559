package com.cyvizo.renderer.ui.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvizo.renderer.data.model.FeedItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    /**
     * Items of different subclasses are never the same.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            // Templates match by id here and by whole-object equality in areContentsTheSame, so a
            // changed template is updated in place. Ads match by adId in both.
            oldItem is FeedItem.TemplateItem && newItem is FeedItem.TemplateItem ->
                oldItem.template.id == newItem.template.id
            oldItem is FeedItem.NativeAdItem && newItem is FeedItem.NativeAdItem ->
                oldItem.adId == newItem.adId
            else -> false
        }
    }
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return when {
            oldItem is FeedItem.TemplateItem && newItem is FeedItem.TemplateItem ->
                oldItem.template == newItem.template
            oldItem is FeedItem.NativeAdItem && newItem is FeedItem.NativeAdItem ->
                oldItem.adId == newItem.adId
            else -> false
        }
    }
}
