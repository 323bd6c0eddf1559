/*
 * Checks an order's status until it succeeds, fails for good or the attempts run out; each outcome
 * clears the pending order id and sets the payment state to success or an error.
 */
package app.payment.ui

import com.cyvizo.renderer.ui.plan.PlanViewModel
import kotlinx.coroutines.delay

/**
 * Poll order status up to 4 times, 3 seconds apart.
 */
internal suspend fun pollOrderStatus(model: PlanViewModel, orderId: String) {
    val maxAttempts = 4
    val delayMs = 3000L

    // With four attempts the loop waits at most three times, about nine seconds plus request time,
    // since no delay follows the last attempt; a failed request just uses up an attempt.
    repeat(maxAttempts) { attempt ->
        try {
            val response = model.planRepository.getOrderStatus(orderId)

            if (response.isPaymentSuccessful || response.isMandateActive) {
                model.subscriptionManager.activateUpiSubscription()
                model.pendingOrderId = null
                model.analyticsManager.logEvent("subscription_purchased", mapOf("source" to "upi", "plan_name" to (model._selectedPlan.value?.name ?: "unknown")))
                model.analyticsManager.setUserProperty("subscription_status", "premium")
                // The selected plan supplies the name and amount; with no plan these fall back to
                // "unknown" and 0.0.
                model.metaEventsManager.logSubscriptionPurchased("upi", model._selectedPlan.value?.name ?: "unknown", model._selectedPlan.value?.discountedPrice ?: model._selectedPlan.value?.price ?: 0.0)
                model._paymentState.value = PaymentState.Success(orderId)
                // repeat is inline, so this return leaves the whole function, not just the current
                // attempt.
                return
            }

            // If definitely terminal failure, stop polling
            if (response.isTerminal) {
                model.pendingOrderId = null
                model._paymentState.value = PaymentState.Error(response.failureReason ?: "Payment failed")
                return
            }
        } catch (_: Exception) {
            // Ignore poll errors, retry
        }

        // Wait before next poll
        if (attempt < maxAttempts - 1) {
            delay(delayMs)
        }
    }

    // After all polls exhausted, payment is still pending
    model.pendingOrderId = null
    model._paymentState.value = PaymentState.Error("Payment is being processed. Check back later.")
}
