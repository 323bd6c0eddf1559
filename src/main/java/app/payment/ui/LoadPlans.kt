package app.payment.ui

import com.cyvizo.renderer.ui.plan.PlanViewModel

internal suspend fun loadPlans(model: PlanViewModel) {
    try {
        val plans = model.planRepository.getPlans()
        model._plans.value = plans
        // Select the first trial plan by default, or first plan
        model._selectedPlan.value = plans.find { it.isTrial } ?: plans.firstOrNull()
    } catch (e: Exception) {
        model._error.value = e.message ?: "Failed to load plans"
    } finally {
        model._isLoading.value = false
    }
}
