package app.payment.ui

import androidx.recyclerview.widget.DiffUtil

object PlanItemDiffCallback : DiffUtil.ItemCallback<PlanItem>() {
    /**
     * Only price and title are compared for Play items, so a change in any other field does not
     * trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: PlanItem, newItem: PlanItem): Boolean = when {
        oldItem is GooglePlayItem && newItem is GooglePlayItem -> {
            oldItem.price == newItem.price && oldItem.title == newItem.title
        }
        else -> oldItem == newItem
    }
    /**
     * Single-instance rows match any row of their own kind. Plan cards match by plan id, and Play
     * options by product id.
     */
    override fun areItemsTheSame(oldItem: PlanItem, newItem: PlanItem): Boolean = when {
        oldItem is HeroItem && newItem is HeroItem -> true
        oldItem is SectionHeaderItem && newItem is SectionHeaderItem -> true
        oldItem is PlanCardItem && newItem is PlanCardItem -> oldItem.plan.id == newItem.plan.id
        oldItem is FeaturesItem && newItem is FeaturesItem -> true
        oldItem is PlanEmptyState && newItem is PlanEmptyState -> true
        oldItem is GooglePlayItem && newItem is GooglePlayItem -> oldItem.details.productId == newItem.details.productId
        else -> false
    }
}
