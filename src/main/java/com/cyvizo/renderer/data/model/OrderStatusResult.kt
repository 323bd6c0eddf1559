/*
 * Derives boolean checks from an order's status strings by exact, case-sensitive matching.
 */
package com.cyvizo.renderer.data.model

data class OrderStatusResult(
    val orderId: String,
    val status: String,
    val paymentStatus: String?,
    val mandateStatus: String?,
    val mandateId: String?,
    val failureReason: String?
) {
    /**
     * Either field is enough, so a null paymentStatus still passes when status is "paid".
     */
    val isPaymentSuccessful: Boolean
        get() = status == "paid" || paymentStatus == "success"

    val isMandateActive: Boolean
        get() = mandateStatus == "active"

    val isTerminal: Boolean
        get() = status in listOf("paid", "failed", "expired")
}
