/*
 * Verifies a Google Play purchase with the backend and, if it is verified, acknowledges it,
 * activates the subscription, logs the sale and publishes a success state. Otherwise it publishes
 * an error. All state is read from and written to the shared PlanViewModel. run is suspending, so
 * it must be called from a coroutine.
 */
package app.payment.ui

import com.cyvizo.renderer.ui.plan.PlanViewModel

class GooglePlayVerifyJob(
    val viewModel: PlanViewModel,
    val purchaseToken: String,
    val productId: String,
) {
    suspend fun run() {
        try {
            // The subscription manager's device id is sent in the orderId slot.
            val verifyResponse = viewModel.planRepository.verifyGooglePlayPurchase(
                purchaseToken = purchaseToken,
                productId = productId,
                packageName = "com.cyvizo.renderer",
                orderId = viewModel.subscriptionManager.deviceId
            )
            if (verifyResponse.verified) {
                // Acknowledgement comes before activation, so if it throws, the catch below runs
                // and the subscription is never activated.
                viewModel.googlePlayBillingManager.acknowledgePurchase(purchaseToken)
                // With no backend expiry, the fallback is now plus 30 days, that is 2,592,000,000
                // ms; the 30L keeps the product in Long.
                val expiryMs = verifyResponse.expiryTimeMillis ?: (System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000)
                viewModel.subscriptionManager.activateGooglePlaySubscription(expiryMs)
                logPurchase()
                viewModel._paymentState.value = PaymentState.Success(verifyResponse.orderId ?: "google_play")
            } else {
                viewModel._paymentState.value = PaymentState.Error("Purchase verification failed")
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown after activation, for example from logPurchase,
            // so the state can read Error while the subscription is already active.
            viewModel._paymentState.value = PaymentState.Error("Purchase verification failed")
            viewModel.crashReporter.recordException("Backend verification failed", e)
        }
    }

    private fun logPurchase() {
        val planName = viewModel._selectedPlan.value?.name ?: "unknown"
        viewModel.analyticsManager.logEvent(
            "subscription_purchased",
            mapOf("source" to "google_play", "plan_name" to planName)
        )
        viewModel.analyticsManager.setUserProperty("subscription_status", "premium")
        // The amount takes discountedPrice first, then price, then 0.0 when no plan is selected.
        val amount = viewModel._selectedPlan.value?.discountedPrice
            ?: viewModel._selectedPlan.value?.price ?: 0.0
        viewModel.metaEventsManager.logSubscriptionPurchased(
            source = "google_play",
            planName = planName,
            amount = amount
        )
    }
}
