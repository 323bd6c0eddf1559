/*
 * Requests a payment order for the plan; a UPI intent order is kept for the user to complete,
 * otherwise the subscription is activated and the purchase recorded at once. Failures become an
 * order error message, and the creating-order flag is cleared on every path.
 */
package app.payment.ui

import com.cyvizo.renderer.data.model.Plan
import com.cyvizo.renderer.ui.plan.PlanViewModel

internal suspend fun createPaymentOrder(model: PlanViewModel, plan: Plan) {
    try {
        val order = model.planRepository.createPaymentOrder(
            planId = plan.id,
            currency = plan.currency
        )
        if (order.isUpiIntent) {
            // UPI payment — store orderId for polling
            model.pendingOrderId = order.orderId
            model._paymentOrder.value = order
        } else {
            // No UPI intent — activate directly
            model.subscriptionManager.activateUpiSubscription()
            model.analyticsManager.logEvent("subscription_purchased", mapOf("source" to "upi", "plan_name" to plan.name))
            model.analyticsManager.setUserProperty("subscription_status", "premium")
            // The reported amount is the discounted price when the plan has one, otherwise the
            // list price.
            model.metaEventsManager.logSubscriptionPurchased("upi", plan.name, plan.discountedPrice ?: plan.price)
            model._paymentState.value = PaymentState.Success(order.orderId)
        }
    } catch (e: Exception) {
        model._orderError.value = e.message ?: "Failed to create order"
    } finally {
        model._isCreatingOrder.value = false
    }
}
