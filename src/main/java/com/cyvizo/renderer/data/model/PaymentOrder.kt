/*
 * Holds a created payment order; the UPI check reads only the scheme prefix of intentUrl.
 */
package com.cyvizo.renderer.data.model

/**
 * Models for the payment layer.
 */

data class PaymentOrder(
    val orderId: String,
    val gatewayOrderId: String?,
    val intentUrl: String?,
    val amount: Int,
    val currency: String,
    val status: String,
    val gateway: String,
    val planId: String?,
    val planName: String?,
    val expiresAt: String?
) {
    val isUpiIntent: Boolean
        get() = intentUrl != null && intentUrl.startsWith("upi://")
}
