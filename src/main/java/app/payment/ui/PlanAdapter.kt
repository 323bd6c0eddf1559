/*
 * Shows a subscription plan list in a RecyclerView: each PlanItem subtype maps to a view type,
 * gets its own inflated binding, and is filled from the item on bind. Diffing uses
 * ListItemDiffCallback in plan mode, so cards match by plan id and Google Play rows by product id.
 * A tap on a plan card passes its Plan to clickListener, and a Google Play row's button passes its
 * product and offer token to subscribeListener. The adapter keeps no selection state: each
 * PlanCardItem carries isSelected, so a caller changes the selection by submitting a new list.
 */
package app.payment.ui

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.cyvizo.renderer.R
import com.cyvizo.renderer.data.model.Plan
import com.cyvizo.renderer.databinding.ItemGpDividerBinding
import com.cyvizo.renderer.databinding.ItemGpOptionBinding
import com.cyvizo.renderer.databinding.ItemPlanCardBinding
import com.cyvizo.renderer.databinding.ItemPlanFeaturesBinding
import com.cyvizo.renderer.databinding.ItemPlanHeroBinding
import com.cyvizo.renderer.databinding.ItemPlanSectionHeaderBinding

class PlanAdapter(
    @JvmField val clickListener: (Plan) -> Unit,
    @JvmField val subscribeListener: (ProductDetails, String) -> Unit
) : ListAdapter<PlanItem, RecyclerView.ViewHolder>(ListItemDiffCallback<PlanItem>(0)) {

    companion object {
        /**
         * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; the two
         * must use the same values, and each id only needs to be distinct within this adapter.
         */
        private const val TYPE_HERO = 0
        private const val TYPE_PLAN_CARD = 1
        private const val TYPE_FEATURES = 2
        private const val TYPE_GP_DIVIDER = 3
        private const val TYPE_GOOGLE_PLAY = 4
        private const val TYPE_SECTION_HEADER = 5
    }

    /**
     * This when has no else and still returns an Int, which compiles only while every PlanItem
     * subtype has a branch, so adding a subtype forces a new view type here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeroItem -> TYPE_HERO
        is SectionHeaderItem -> TYPE_SECTION_HEADER
        is PlanCardItem -> TYPE_PLAN_CARD
        is FeaturesItem -> TYPE_FEATURES
        is GpDividerItem -> TYPE_GP_DIVIDER
        is GooglePlayItem -> TYPE_GOOGLE_PLAY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every binding is inflated with attachToRoot false because RecyclerView attaches item
        // views itself; a view type outside the six ids throws.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HERO -> PlanHeroViewHolder(ItemPlanHeroBinding.inflate(inflater, parent, false))
            TYPE_SECTION_HEADER -> SectionHeaderViewHolder(ItemPlanSectionHeaderBinding.inflate(inflater, parent, false))
            TYPE_PLAN_CARD -> PlanCardViewHolder(this, ItemPlanCardBinding.inflate(inflater, parent, false))
            TYPE_FEATURES -> PlanFeaturesViewHolder(ItemPlanFeaturesBinding.inflate(inflater, parent, false))
            TYPE_GOOGLE_PLAY -> GpOptionViewHolder(this, ItemGpOptionBinding.inflate(inflater, parent, false))
            // The divider row gets a plain inflated view and is never bound.
            TYPE_GP_DIVIDER -> SimpleViewHolder(ItemGpDividerBinding.inflate(inflater, parent, false).root)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder cast assumes the holder was created for this item's view type, which holds
        // only while getItemViewType and onCreateViewHolder stay in step.
        when (val item = getItem(position)) {
            is HeroItem -> {
                val h = holder as PlanHeroViewHolder
                h.binding.apply {
                    // Both branches set the same badge and title; only the subtitle differs,
                    // quoting the plan's display price when the hero carries a plan.
                    if (item.plan != null) {
                        tvTrialBadge.text = "PREMIUM"
                        tvHeroTitle.text = "Unlimited Videos,\nZero Watermarks"
                        tvHeroSubtitle.text = "Try Premium for ${item.plan.getDisplayPrice()}. Cancel anytime."
                    } else {
                        tvTrialBadge.text = "PREMIUM"
                        tvHeroTitle.text = "Unlimited Videos,\nZero Watermarks"
                        tvHeroSubtitle.text = "No watermarks, no ads, HD exports."
                    }
                }
            }
            is SectionHeaderItem -> {
                val h = holder as SectionHeaderViewHolder
                h.binding.tvSectionTitle.text = "Choose a plan"
            }
            is PlanCardItem -> {
                val h = holder as PlanCardViewHolder
                val plan = item.plan
                h.binding.apply {
                    val discountedPrice = plan.discountedPrice
                    // The struck-through original price appears only for a real discount: a
                    // discountedPrice of 4.99 against a price of 9.99 shows it, while a null or
                    // equal discountedPrice hides it.
                    if (discountedPrice != null && discountedPrice < plan.price) {
                        tvOriginalPrice.text = plan.getOriginalPriceText()
                        // ORs the strike flag into the existing paint flags; the other branch
                        // hides the view rather than clearing the flag.
                        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvOriginalPrice.visibility = View.VISIBLE
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }

                    // Each optional label is set visible or gone in both branches, because a
                    // recycled holder keeps the visibility left by the row it showed before.
                    val badgeText = plan.getBadgeText()
                    if (badgeText != null) {
                        tvBadge.text = badgeText
                        tvBadge.visibility = View.VISIBLE
                    } else {
                        tvBadge.visibility = View.GONE
                    }

                    // Trial plans get no per-day price line.
                    if (!plan.isTrial) {
                        tvPerDay.text = plan.getPerDayPrice()
                        tvPerDay.visibility = View.VISIBLE
                    } else {
                        tvPerDay.visibility = View.GONE
                    }

                    tvPrice.text = plan.getDisplayPrice()
                    tvDuration.text = plan.getDurationText()

                    // Stroke widths are dp scaled to pixels and truncated: at density 3.0 a
                    // selected card gets a 6 px stroke and an unselected one 3 px.
                    val density = root.context.resources.displayMetrics.density
                    // Both branches set background, stroke color, stroke width and selector
                    // drawable, so a recycled card never keeps another card's selected look.
                    if (item.isSelected) {
                        cardPlan.setCardBackgroundColor(0xFF1C1533.toInt())
                        cardPlan.setStrokeColor(ColorStateList.valueOf(0xFF8B5CF6.toInt()))
                        cardPlan.strokeWidth = (2 * density).toInt()
                        viewSelector.setBackgroundResource(2131230861)
                    } else {
                        cardPlan.setCardBackgroundColor(0xFF1A1A1A.toInt())
                        cardPlan.setStrokeColor(ColorStateList.valueOf(0xFF333333.toInt()))
                        cardPlan.strokeWidth = (1 * density).toInt()
                        viewSelector.setBackgroundResource(2131230862)
                    }
                    // The listener is reset on every bind and captures this row's plan, so a
                    // recycled card reports the plan it now shows; the adapter itself does not
                    // change selection.
                    root.setOnClickListener { clickListener.invoke(plan) }
                }
            }
            is FeaturesItem -> {
                val h = holder as PlanFeaturesViewHolder
                h.binding.apply {
                    // Removes rows from an earlier bind first; without it a recycled holder would
                    // pile up duplicate feature rows.
                    layoutFeatures.removeAllViews()
                    val context = root.context
                    
                    // Builds one horizontal row per feature string: a 20 dp tinted check icon,
                    // then the text 12 dp after it, rows 8 dp apart; at density 2.0 that is a 40
                    // px icon, a 24 px margin and a 16 px gap.
                    item.features.forEach { feature ->
                        val row = LinearLayout(context).apply {
                            orientation = LinearLayout.HORIZONTAL
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { bottomMargin = (8 * context.resources.displayMetrics.density).toInt() }
                            gravity = android.view.Gravity.CENTER_VERTICAL
                        }
                        
                        val icon = ImageView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                (20 * context.resources.displayMetrics.density).toInt(),
                                (20 * context.resources.displayMetrics.density).toInt()
                            )
                            setImageResource(R.drawable.ic_check)
                            setColorFilter(0xFFA78BFA.toInt())
                        }
                        
                        val text = TextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { marginStart = (12 * context.resources.displayMetrics.density).toInt() }
                            setTextColor(0xFFFFFFFF.toInt())
                            textSize = 14f
                            this.text = feature
                        }
                        
                        row.addView(icon)
                        row.addView(text)
                        layoutFeatures.addView(row)
                    }
                }
            }
            is GpDividerItem -> { }
            is GooglePlayItem -> {
                val h = holder as GpOptionViewHolder
                h.binding.apply {
                    // Title and price arrive as ready-made strings on the item; the button passes
                    // this row's product and its offer token, reset on each bind like the plan
                    // card listener.
                    tvGpTitle.text = item.title
                    tvGpPrice.text = item.price
                    btnGpSubscribe.setOnClickListener { subscribeListener.invoke(item.product, item.offerToken) }
                }
            }
        }
    }
}
