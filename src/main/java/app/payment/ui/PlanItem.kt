package app.payment.ui

import com.android.billingclient.api.ProductDetails
import com.cyvizo.renderer.data.model.Plan

/**
 * A row of the plan screen.
 */
sealed class PlanItem

/** The banner; its subtitle names the trial plan's price when there is one. */
data class HeroItem(val plan: Plan?) : PlanItem()

data class PlanCardItem(val plan: Plan, val isSelected: Boolean) : PlanItem()

data class FeaturesItem(val features: List<String>) : PlanItem()

/** A Google Play subscription offer: its product, offer token, price and title. */
data class GooglePlayItem(
    val product: ProductDetails,
    val offerToken: String,
    val price: String,
    val title: String
) : PlanItem()

/**
 * All SectionHeaderItem instances are equal and share one constant hash, because the class holds
 * no state.
 */
class SectionHeaderItem : PlanItem() {
    override fun equals(other: Any?): Boolean = other is SectionHeaderItem

    override fun hashCode(): Int = -498009711

    override fun toString(): String = "SectionHeader(title=Choose a plan)"
}

/**
 * The divider above the Google Play options. There is no equals override, so equality is identity.
 */
object GpDividerItem : PlanItem()
