package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Status of a payment order; "paid", "failed" and "expired" are terminal.
 */
data class OrderStatusData(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("status") val status: String?,
    @SerializedName("paymentStatus") val paymentStatus: String?,
    @SerializedName("mandateStatus") val mandateStatus: String?,
    @SerializedName("mandateId") val mandateId: String?,
    @SerializedName("failureReason") val failureReason: String?
)
