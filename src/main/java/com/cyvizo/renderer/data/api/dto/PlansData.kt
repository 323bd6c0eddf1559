package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * API response DTO for the list of subscription plans.
 * Holds `{ paymentsEnabled: Boolean, plans: [PlanDto] }`.
 */
data class PlansData(
    @SerializedName("paymentsEnabled") val paymentsEnabled: Boolean?,
    @SerializedName("plans") val plans: List<PlanDto>
)
