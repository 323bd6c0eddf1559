/*
 * Binds a mixed feed of template tiles and native ads for a RecyclerView, with ListAdapter and
 * FeedItemDiffCallback working out what changed between lists. getItemViewType maps each item's
 * subtype to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. Template tiles get a name and a Coil-loaded thumbnail with rounded corners. Ads have
 * their asset views registered and filled before the ad object is attached. Each template holder
 * is handed the adapter itself.
 */
package com.cyvizo.renderer.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.cyvizo.renderer.R
import com.cyvizo.renderer.data.model.FeedItem
import com.cyvizo.renderer.data.model.Template
import com.cyvizo.renderer.databinding.ItemTemplateGridBinding

class FeedAdapter(
    val onItemClick: (Template) -> Unit
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback()) {

    companion object {
        const val TYPE_TEMPLATE = 0
        const val TYPE_AD = 1
    }

    /**
     * The when has no else and is used as a value, so FeedItem can have only these two subtypes;
     * adding a subtype will not compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FeedItem.TemplateItem -> TYPE_TEMPLATE
        is FeedItem.NativeAdItem -> TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_AD falls through to the template grid layout.
        return if (viewType == TYPE_AD) {
            val adView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_native_ad, parent, false) as NativeAdView
            NativeAdViewHolder(adView)
        } else {
            val binding = ItemTemplateGridBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            TemplateGridViewHolder(this, binding)
        }
    }

    /**
     * These casts hold only because getItemViewType and onCreateViewHolder both choose the holder
     * from the same item subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FeedItem.TemplateItem -> {
                val binding = (holder as TemplateGridViewHolder).binding
                binding.tvTemplateName.text = item.template.name
                // Thumbnail uses the same drawable as placeholder and error image
                binding.ivThumbnail.load(item.template.thumbnailUrl) {
                    crossfade(true)
                    placeholder(R.drawable.bg_template_placeholder)
                    error(R.drawable.bg_template_placeholder)
                    transformations(RoundedCornersTransformation())
                }
            }
            is FeedItem.NativeAdItem -> {
                val adView = (holder as NativeAdViewHolder).adView
                val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
                val bodyView = adView.findViewById<TextView>(R.id.ad_body)
                val iconView = adView.findViewById<ImageView>(R.id.ad_icon)
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                val ctaView = adView.findViewById<TextView>(R.id.ad_call_to_action)

                // The asset views are registered on the NativeAdView so the ads SDK knows which
                // views show the headline, body, icon, media and call to action.
                adView.headlineView = headlineView
                adView.bodyView = bodyView
                adView.iconView = iconView
                adView.mediaView = mediaView
                adView.callToActionView = ctaView

                headlineView.text = item.ad.headline
                bodyView.text = item.ad.body

                // With no icon, a recycled holder keeps its previous drawable, but the visibility
                // step below hides the view.
                if (item.ad.icon != null) {
                    iconView.setImageDrawable(item.ad.icon!!.drawable)
                }

                ctaView.text = item.ad.callToAction

                bodyView.visibility = if (item.ad.body != null) View.VISIBLE else View.GONE
                iconView.visibility = if (item.ad.icon != null) View.VISIBLE else View.GONE
                ctaView.visibility = if (item.ad.callToAction != null) View.VISIBLE else View.GONE

                // Attached only after every asset view has been registered and filled.
                adView.setNativeAd(item.ad)

                // Full-span ad in grid layout
                val lp = holder.itemView.layoutParams
                // Only a staggered grid supports full span; under any other layout manager the ad
                // keeps a normal cell.
                if (lp is androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
                    lp.isFullSpan = true
                }
            }
        }
    }
}
