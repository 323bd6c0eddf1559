package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * A payment order as created by the backend. An intentUrl starting with "upi://" is a UPI intent.
 */
data class PaymentOrderData(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("gatewayOrderId") val gatewayOrderId: String?,
    @SerializedName("intentUrl") val intentUrl: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("gateway") val gateway: String?,
    @SerializedName("plan") val plan: OrderPlanRef?,
    @SerializedName("expiresAt") val expiresAt: String?
)

data class OrderPlanRef(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
