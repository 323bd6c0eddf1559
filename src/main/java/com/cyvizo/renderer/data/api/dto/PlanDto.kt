package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * API response DTO for a subscription plan.
 */
data class PlanDto(
    @SerializedName("id")               val id: String,
    @SerializedName("name")             val name: String,
    @SerializedName("description")      val description: String,
    @SerializedName("price")            val price: Int,
    @SerializedName("discountedAmount") val discountedPrice: Int?,
    @SerializedName("currency")         val currency: String,
    @SerializedName("frequency")        val frequency: String,
    @SerializedName("isTrial")          val isTrial: Boolean,
    @SerializedName("trialDays")        val trialDays: Int?,
    @SerializedName("trialSetupAmount") val trialSetupAmount: Int?,
    @SerializedName("features")         val features: List<String>,
    @SerializedName("isPopular")        val isPopular: Boolean,
    @SerializedName("validForDays")     val validForDays: Int?
)
