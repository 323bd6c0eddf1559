/*
 * Shows a feed of recommended templates and native ads, diffed with FeedItemDiffCallback when
 * lists are submitted. getItemViewType picks one of two view types for each item, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then fills that holder,
 * casting it on the assumption that its type matches the item at that position. Tapping a template
 * passes it to clickListener.
 */
package com.cyvizo.renderer.ui.share

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyvizo.renderer.R
import com.cyvizo.renderer.data.model.FeedItem
import com.cyvizo.renderer.databinding.ItemRecommendedTemplateBinding

class RecommendedTemplateAdapter(val clickListener: ShareFragmentInvoker) :
    ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback()) {

    companion object {
        private const val VIEW_TYPE_TEMPLATE = 0
        private const val VIEW_TYPE_AD = 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FeedItem.TemplateItem -> VIEW_TYPE_TEMPLATE
            is FeedItem.NativeAdItem -> VIEW_TYPE_AD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than VIEW_TYPE_AD falls through to the template holder.
        return when (viewType) {
            VIEW_TYPE_AD -> {
                val adView = inflater.inflate(R.layout.item_native_ad, parent, false) as NativeAdView
                NativeAdHolder(adView)
            }
            else -> {
                val binding = ItemRecommendedTemplateBinding.inflate(inflater, parent, false)
                RecommendedTemplateHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FeedItem.TemplateItem -> {
                // The cast holds only while getItemViewType and onCreateViewHolder agree on view
                // types; a mismatch throws ClassCastException.
                val templateHolder = holder as RecommendedTemplateHolder
                val template = item.template
                val binding = templateHolder.binding
                binding.ivTemplateThumbnail.load(template.thumbnailUrl) {
                    crossfade(true)
                    placeholder(2131231104)
                    error(2131231104)
                }
                binding.tvTemplateName.text = template.name
                // The listener is set again on every bind because a recycled row would otherwise
                // keep the click target of the template it showed before.
                binding.root.setOnClickListener { templateHolder.adapter.clickListener.invoke(template) }
            }
            is FeedItem.NativeAdItem -> {
                val adHolder = holder as NativeAdHolder
                val ad = item.ad
                val adView = adHolder.nativeAdView
                val headlineView = adView.findViewById<TextView>(2131362485)
                val mediaView = adView.findViewById<MediaView>(2131362242)
                // The headline and media views are registered on the NativeAdView before
                // setNativeAd, so the ad is attached with its asset views already known.
                adView.headlineView = headlineView
                adView.mediaView = mediaView
                headlineView.text = ad.headline
                adView.setNativeAd(ad)
            }
        }
    }
}
