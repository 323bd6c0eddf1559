/*
 * Wraps one BillingClient for subscription products. Each suspend call first goes through
 * ensureConnected, then turns the client's callback into a coroutine result. launchPurchaseFlow
 * only opens the Play purchase screen; the outcome arrives in onPurchasesUpdated, which, like
 * queryPurchases, publishes Success states through setState on the shared LiveData. The caller
 * verifies a Success, passes its token to acknowledgePurchase and calls resetPurchaseState to go
 * back to Idle.
 */
package com.cyvizo.renderer.billing

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Google Play subscriptions: products, the purchase flow and acknowledgement. A purchase is
 * reported through [purchaseState]; verifying it with the backend and activating the
 * subscription is the caller's part.
 */
class GooglePlayBillingManager(@ApplicationContext context: Context) : PurchasesUpdatedListener {

    /**
     * Idle at start and after a reset; Success carries the purchase token and the purchase's first
     * product id; Failed carries a message to show.
     */
    sealed class PurchaseState {
        object Idle : PurchaseState()
        data class Success(val purchaseToken: String, val productId: String) : PurchaseState()
        data class Failed(val reason: String) : PurchaseState()
    }

    private val _purchaseState = MutableLiveData<PurchaseState>(PurchaseState.Idle)
    val purchaseState: LiveData<PurchaseState> = _purchaseState

    /**
     * This manager is the client's listener, so every purchase flow result comes to
     * onPurchasesUpdated; pending one-time purchases are enabled.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** Connects when needed; false when Google Play billing is unavailable. */
    private suspend fun ensureConnected(): Boolean {
        // A client that is already ready skips the connection step.
        if (billingClient.isReady) return true
        val result = suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // The disconnect callback can also arrive after setup has resumed the
                    // coroutine; resuming twice throws, hence the isActive checks.
                    if (cont.isActive) cont.resume(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) {
                        // A disconnect before setup finishes counts as SERVICE_DISCONNECTED, so
                        // the caller gets false.
                        cont.resume(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build())
                    }
                }
            })
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "Billing unavailable (${result.responseCode}): ${result.debugMessage}")
        }
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    /** The subscription products; throws when billing is unavailable or the query fails. */
    suspend fun querySubscriptionProducts(): List<ProductDetails> {
        // check throws IllegalStateException with this message when the client cannot connect.
        check(ensureConnected()) { "Google Play billing is unavailable" }
        // One SUBS product entry per configured product id.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(GooglePlayConfig.INSTANCE.getSubscriptionProductIds().map { id ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            })
            .build()
        val (result, products) = suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(params) { billingResult, list ->
                cont.resume(billingResult to list)
            }
        }
        // Any response code other than OK throws, with the code and debug message in the text.
        check(result.responseCode == BillingClient.BillingResponseCode.OK) {
            "Product query failed (${result.responseCode}): ${result.debugMessage}"
        }
        return products
    }

    /** The subscription products, or none when they can't be had. */
    suspend fun queryProducts(): List<ProductDetails> =
        try {
            querySubscriptionProducts()
        } catch (e: Exception) {
            // Every failure, unavailable billing included, turns into an empty list here.
            emptyList()
        }

    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, offerToken: String) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            ))
            .build()
        val result = billingClient.launchBillingFlow(activity, params)
        // Only a failure to open the purchase screen is reported here; an empty debug message
        // falls back to a fixed text.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            setState(PurchaseState.Failed(result.debugMessage.ifEmpty { "Google Play billing is unavailable" }))
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // Only PURCHASED entries become Success, so pending ones are skipped and a null list
            // means no change. Several purchases give several Success states in turn; from a
            // background thread LiveData may deliver only the last.
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { setState(PurchaseState.Success(it.purchaseToken, it.products.first())) }
            // Cancelling gets its own fixed message instead of the client's debug text.
            BillingClient.BillingResponseCode.USER_CANCELED -> setState(PurchaseState.Failed("Purchase cancelled"))
            else -> setState(PurchaseState.Failed(billingResult.debugMessage.ifEmpty { "Purchase failed" }))
        }
    }

    /**
     * The user's subscriptions as Google Play knows them; one that is paid but not yet acknowledged
     * is reported as a Success, so it goes through verification like a new purchase.
     */
    suspend fun queryPurchases(): List<Purchase> {
        // Unavailable billing gives an empty list and leaves the state unchanged.
        if (!ensureConnected()) return emptyList()
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val purchases = suspendCancellableCoroutine { cont ->
            billingClient.queryPurchasesAsync(params) { _, list -> cont.resume(list) }
        }
        // Acknowledged purchases are returned but not republished, so an already handled
        // subscription is not verified again.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .forEach { setState(PurchaseState.Success(it.purchaseToken, it.products.first())) }
        return purchases
    }

    suspend fun acknowledgePurchase(purchaseToken: String) {
        // Returns silently when billing is unavailable; the outcome is only logged, never thrown.
        if (!ensureConnected()) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val result = suspendCancellableCoroutine { cont ->
            billingClient.acknowledgePurchase(params) { cont.resume(it) }
        }
        Log.i(TAG, "Acknowledge ${result.responseCode}")
    }

    fun resetPurchaseState() {
        // LiveData replays its latest value to new observers, so resetting keeps a handled Success
        // from being acted on again.
        setState(PurchaseState.Idle)
    }

    private fun setState(state: PurchaseState) {
        // On the main thread the value is set at once; on any other thread postValue hands it to
        // the main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) _purchaseState.value = state
        else _purchaseState.postValue(state)
    }

    companion object {
        private const val TAG = "GooglePlayBilling"
    }
}
