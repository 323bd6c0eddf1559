/*
 * Declares the Retrofit HTTP contract for the app's backend, covering templates and categories,
 * template events, file downloads, attestation, payments, Google Play verification, subscriptions
 * and plans. Retrofit generates the implementation, and relative paths resolve against the base
 * URL given to the Retrofit builder. Calls returning ApiResponse yield the parsed body and throw
 * on a non-2xx status. The event post and the download return a raw Response instead, so their
 * callers check the status code themselves.
 */
package com.cyvizo.renderer.data.api

import com.cyvizo.renderer.data.api.dto.ApiResponse
import com.cyvizo.renderer.data.api.dto.CategoriesData
import com.cyvizo.renderer.data.api.dto.CategoryTemplatesData
import com.cyvizo.renderer.data.api.dto.CreateOrderRequest
import com.cyvizo.renderer.data.api.dto.GooglePlayVerifyData
import com.cyvizo.renderer.data.api.dto.GooglePlayVerifyRequest
import com.cyvizo.renderer.data.api.dto.OrderStatusData
import com.cyvizo.renderer.data.api.dto.PaginatedTemplatesData
import com.cyvizo.renderer.data.api.dto.PaymentOrderData
import com.cyvizo.renderer.data.api.dto.PlansData
import com.cyvizo.renderer.data.api.dto.SingleTemplateData
import com.cyvizo.renderer.data.api.dto.SubscriptionStatusData
import com.cyvizo.renderer.security.AttestationKeyRequest
import com.cyvizo.renderer.security.ChallengeData
import com.cyvizo.renderer.security.EncryptedKeyData

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CyviZoApi {

    /**
     * Paging defaults are page 1, 20 items and the production variant, sent as a query string such
     * as templates?page=1&limit=20&variant=cyvizo-production.
     */
    @GET("templates")
    suspend fun getTemplates(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("variant") variant: String = "cyvizo-production"
    ): ApiResponse<PaginatedTemplatesData>

    /**
     * Retrofit URL-encodes the id by default, so an id containing a slash stays a single path
     * segment.
     */
    @GET("templates/{id}")
    suspend fun getTemplate(
        @Path("id") id: String
    ): ApiResponse<SingleTemplateData>

    /**
     * Uses the same paging defaults as getTemplates; q is required and has no default.
     */
    @GET("templates/search")
    suspend fun searchTemplates(
        @Query("q") query: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("variant") variant: String = "cyvizo-production"
    ): ApiResponse<PaginatedTemplatesData>

    @GET("categories")
    suspend fun getCategories(): ApiResponse<CategoriesData>

    @GET("categories/{slug}/templates")
    suspend fun getTemplatesByCategory(
        @Path("slug") slug: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("variant") variant: String = "cyvizo-production"
    ): ApiResponse<CategoryTemplatesData>

    /**
     * Returning Response<Unit> means a non-2xx status does not throw; the map is serialized as a
     * flat object of string keys and values.
     */
    @POST("templates/{templateId}/event")
    suspend fun postTemplateEvent(
        @Path("templateId") templateId: String,
        @Body body: Map<String, String>
    ): Response<Unit>

    @Streaming
    @GET
    suspend fun downloadFile(
        @Url url: String
    ): Response<okhttp3.ResponseBody>

    // Attestation
    @POST("attestation/challenge")
    suspend fun getAttestationChallenge(): ApiResponse<ChallengeData>

    @POST("attestation/key")
    suspend fun getEncryptedKey(
        @Body request: AttestationKeyRequest
    ): ApiResponse<EncryptedKeyData>

    // Payment
    @POST("payment/order")
    suspend fun createPaymentOrder(
        @Body request: CreateOrderRequest
    ): ApiResponse<PaymentOrderData>

    /**
     * The order id fills the path segment and is URL-encoded the same way as template ids.
     */
    @GET("payment/order/{orderId}")
    suspend fun getOrderStatus(
        @Path("orderId") orderId: String
    ): ApiResponse<OrderStatusData>

    // Google Play Billing verification
    @POST("payment/google-play/verify")
    suspend fun verifyGooglePlayPurchase(
        @Body request: GooglePlayVerifyRequest
    ): ApiResponse<GooglePlayVerifyData>

    // Subscription status
    @GET("subscription/status")
    suspend fun getSubscriptionStatus(
        @Query("deviceId") deviceId: String
    ): ApiResponse<SubscriptionStatusData>

    /**
     * Takes no parameters and returns the plan list wrapped in ApiResponse.
     */
    @GET("plan")
    suspend fun getPlans(): ApiResponse<PlansData>
}
