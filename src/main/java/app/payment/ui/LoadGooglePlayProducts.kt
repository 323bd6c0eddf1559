/*
 * Loads Google Play subscription products into the view model, sending failures to the crash
 * reporter instead of showing them.
 */
package app.payment.ui

import com.cyvizo.renderer.ui.plan.PlanViewModel

internal suspend fun loadGooglePlayProducts(model: PlanViewModel) {
    try {
        val products = model.googlePlayBillingManager.querySubscriptionProducts()
        model._googlePlayProducts.value = products
    } catch (e: Exception) {
        model.crashReporter.recordException("Failed to load Google Play products", e)
    }
}
