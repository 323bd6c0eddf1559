package com.cyvizo.renderer.ui.profile

/**
 * Refreshes the plans, then syncs payment availability into SubscriptionManager
 * and reloads the profile when the value changed. Errors are ignored.
 */
class PaymentsSyncJob(private val viewModel: ProfileViewModel) {

    suspend fun sync() {
        try {
            // The return value is unused. The call runs so that paymentsEnabled is refreshed
            // first.
            viewModel.planRepository.getPlans()
            // A missing flag counts as disabled.
            val paymentsEnabled = viewModel.planRepository.paymentsEnabled ?: false
            // Reloads the profile only when the value actually changed.
            if (paymentsEnabled != viewModel.subscriptionManager.paymentsEnabled) {
                viewModel.subscriptionManager.paymentsEnabled = paymentsEnabled
                viewModel.loadProfile()
            }
        } catch (e: Exception) {
        }
    }
}
