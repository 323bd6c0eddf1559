package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The backend's verdict on a Google Play purchase.
 */
data class GooglePlayVerifyData(
    @SerializedName("verified") val verified: Boolean,
    @SerializedName("expiryTimeMillis") val expiryTimeMillis: Long?,
    @SerializedName("orderId") val orderId: String?
)
