package com.cyvizo.renderer.data.repository

import com.cyvizo.renderer.data.api.CyviZoApi
import com.cyvizo.renderer.data.api.dto.CreateOrderRequest
import com.cyvizo.renderer.data.api.dto.GooglePlayVerifyData
import com.cyvizo.renderer.data.api.dto.GooglePlayVerifyRequest
import com.cyvizo.renderer.data.api.dto.OrderStatusData
import com.cyvizo.renderer.data.api.dto.PaymentOrderData
import com.cyvizo.renderer.data.api.dto.PlanDto
import com.cyvizo.renderer.data.api.dto.PlansData
import com.cyvizo.renderer.data.api.dto.SubscriptionStatusData
import com.cyvizo.renderer.data.model.OrderStatusResult
import com.cyvizo.renderer.data.model.PaymentOrder
import com.cyvizo.renderer.data.model.Plan

/**
 * Repository for fetching plan information from the CyviZo backend.
 * Caches plans for 5 minutes to reduce API calls.
 */
class PlanRepository(
    private val api: CyviZoApi
) {
    private var cachedPlans: List<Plan>? = null
    private var cacheTimestamp: Long = 0
    private val cacheTtlMs = 5 * 60 * 1000L  // 5 minutes

    // Payments flag cached from the plans response
    private var _paymentsEnabled: Boolean? = null
    /**
     * This is null until the first successful getPlans fetch.
     */
    val paymentsEnabled: Boolean? get() = _paymentsEnabled

    /**
     * Fetch all available plans from the backend.
     * Uses cached result if cache is still valid.
     *
     * @return List of [Plan] objects
     */
    suspend fun getPlans(): List<Plan> {
        val now = System.currentTimeMillis()
        val cached = cachedPlans
        // A cached list is reused only while younger than the TTL. For example, a list fetched at
        // t = 0 is served until t = 299,999 ms, and the call at t = 300,000 goes to the network.
        if (cached != null && now - cacheTimestamp < cacheTtlMs) {
            return cached
        }

        // If this call throws, the exception propagates and the previous cache, timestamp and flag
        // all stay as they were.
        val response = api.getPlans()
        // A missing flag is stored as false, so after any successful fetch the flag is never null.
        // A cache hit does not refresh it.
        _paymentsEnabled = response.data.paymentsEnabled ?: false
        val plans = response.data.plans.map { it.toDomain() }

        cachedPlans = plans
        // The stored time is taken before the request, so the TTL counts from when the fetch
        // started, not when it finished.
        cacheTimestamp = now
        return plans
    }

    /**
     * Drops the cached plans and fetches them again, which also refreshes [paymentsEnabled].
     */
    suspend fun refresh(): List<Plan> {
        cacheTimestamp = 0
        return getPlans()
    }

    /**
     * Create a payment order for the given plan.
     */
    suspend fun createPaymentOrder(
        planId: String,
        currency: String
    ): PaymentOrder {
        val response = api.createPaymentOrder(
            CreateOrderRequest(planId = planId, currency = currency)
        )
        return response.data.toDomain()
    }

    /**
     * Poll order status from the backend.
     */
    suspend fun getOrderStatus(orderId: String): OrderStatusResult {
        val response = api.getOrderStatus(orderId)
        return response.data.toDomain()
    }

    /**
     * Fetch subscription status from the backend.
     */
    suspend fun getSubscriptionStatus(subscriptionId: String): SubscriptionStatusData {
        return api.getSubscriptionStatus(subscriptionId).data
    }

    /**
     * Verify a Google Play purchase with the backend.
     *
     * @param orderId The order ID
     * @param purchaseToken The purchaseToken from the Google Play billing response
     * @param productId The Google Play product ID
     * @param packageName The Android package name
     */
    suspend fun verifyGooglePlayPurchase(
        orderId: String,
        purchaseToken: String,
        productId: String,
        packageName: String
    ): GooglePlayVerifyData {
        val response = api.verifyGooglePlayPurchase(
            GooglePlayVerifyRequest(
                orderId = orderId,
                purchaseToken = purchaseToken,
                productId = productId,
                packageName = packageName
            )
        )
        return response.data
    }

    private fun PlanDto.toDomain() = Plan(
        id = id,
        name = name,
        description = description,
        price = price,
        discountedPrice = discountedPrice,
        currency = currency,
        frequency = frequency,
        isTrial = isTrial,
        trialDays = trialDays,
        trialSetupAmount = trialSetupAmount,
        features = features,
        isPopular = isPopular,
        validForDays = validForDays
    )

    private fun PaymentOrderData.toDomain() = PaymentOrder(
        orderId = orderId,
        gatewayOrderId = gatewayOrderId,
        intentUrl = intentUrl,
        amount = amount?.toInt() ?: 0,
        currency = currency ?: "INR",
        status = status ?: "CREATED",
        gateway = gateway ?: "unknown",
        planId = plan?.id,
        planName = plan?.name,
        expiresAt = expiresAt
    )

    private fun OrderStatusData.toDomain() = OrderStatusResult(
        orderId = orderId,
        status = status ?: "unknown",
        paymentStatus = paymentStatus,
        mandateStatus = mandateStatus,
        mandateId = mandateId,
        failureReason = failureReason
    )
}
