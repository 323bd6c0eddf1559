/*
 * Body sent to have the backend verify a Google Play purchase; Gson uses each annotated key.
 */
package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

data class GooglePlayVerifyRequest(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("packageName") val packageName: String
)
