package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for the subscription status response data.
 *
 * @param isSubscribed Whether the user has an active subscription.
 * @param expiresAt    Expiry timestamp, or null.
 * @param planName     Name of the current plan, or null.
 * @param source       Subscription source, or null.
 */
data class SubscriptionStatusData(
    @SerializedName("isSubscribed") val isSubscribed: Boolean,
    @SerializedName("expiresAt") val expiresAt: String?,
    @SerializedName("planName") val planName: String?,
    @SerializedName("source") val source: String?
)
