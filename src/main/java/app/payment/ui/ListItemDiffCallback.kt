package app.payment.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffing of the app's list rows by kind: 0 plan rows (the rules below); any other kind (1 gallery
 * cells, 2 selected photos, 4 profile rows) by equality.
 */
class ListItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Only price and title are compared for Play items, so a change in any other field does not
     * trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when {
        kind != 0 -> oldItem == newItem
        oldItem is GooglePlayItem && newItem is GooglePlayItem -> {
            oldItem.price == newItem.price && oldItem.title == newItem.title
        }
        else -> oldItem == newItem
    }
    /**
     * Single-instance rows match any row of their own kind. Plan cards match by plan id, and Play
     * options by product id.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when {
        kind != 0 -> oldItem == newItem
        oldItem is HeroItem && newItem is HeroItem -> true
        oldItem is SectionHeaderItem && newItem is SectionHeaderItem -> true
        oldItem is PlanCardItem && newItem is PlanCardItem -> oldItem.plan.id == newItem.plan.id
        oldItem is FeaturesItem && newItem is FeaturesItem -> true
        oldItem is GpDividerItem && newItem is GpDividerItem -> true
        oldItem is GooglePlayItem && newItem is GooglePlayItem -> oldItem.product.productId == newItem.product.productId
        else -> false
    }
}
