/*
 * Request body for creating a payment order for a plan.
 */
package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("planId") val planId: String,
    @SerializedName("currency") val currency: String
)
