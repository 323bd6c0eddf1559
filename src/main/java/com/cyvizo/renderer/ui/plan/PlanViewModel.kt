/*
 * Holds the state of the plan purchase screen and drives two payment paths: UPI orders created on
 * the server and Google Play subscriptions. Screens observe the read-only LiveData pairs, call
 * loadPlans, selectPlan, purchaseSelectedPlan and purchaseGooglePlay, and report outcomes through
 * onUpiPaymentResult or the billing manager's purchase state. The network work runs in top-level
 * functions from app.payment.ui that receive this view model. A UPI order awaiting confirmation is
 * kept by id in the SavedStateHandle, so verification restarts when the view model is recreated.
 */
package com.cyvizo.renderer.ui.plan

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.payment.ui.PaymentState
import app.payment.ui.GooglePlayVerifyJob
import app.payment.ui.createPaymentOrder
import app.payment.ui.loadGooglePlayProducts
import app.payment.ui.loadPlans
import app.payment.ui.pollOrderStatus
import com.android.billingclient.api.ProductDetails
import com.cyvizo.renderer.data.model.PaymentOrder
import com.cyvizo.renderer.ads.SubscriptionManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.analytics.MetaEventsManager
import com.cyvizo.renderer.billing.GooglePlayBillingManager
import com.cyvizo.renderer.data.model.Plan
import com.cyvizo.renderer.data.repository.PlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PlanViewModel @Inject constructor(
    internal val planRepository: PlanRepository,
    internal val subscriptionManager: SubscriptionManager,
    internal val googlePlayBillingManager: GooglePlayBillingManager,
    internal val savedStateHandle: SavedStateHandle,
    internal val crashReporter: CrashReporter,
    internal val analyticsManager: AnalyticsManager,
    internal val metaEventsManager: MetaEventsManager
) : ViewModel() {

    companion object {
        /**
         * Static entry that forwards to the private handlePurchaseState for callers that hold a
         * view model instance.
         */
        @JvmStatic fun handlePurchaseState(viewModel: PlanViewModel, state: GooglePlayBillingManager.PurchaseState): Any =
            viewModel.handlePurchaseState(state)
        private const val TAG = "PlanViewModel"
        private const val KEY_PENDING_ORDER_ID = "pending_order_id"
    }

    /**
     * The mutable holders are internal rather than private so code outside this class can write
     * them; views observe only the read-only LiveData.
     */
    internal val _plans = MutableLiveData<List<Plan>>(emptyList())
    val plans: LiveData<List<Plan>> = _plans

    internal val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    internal val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    internal val _selectedPlan = MutableLiveData<Plan?>(null)
    val selectedPlan: LiveData<Plan?> = _selectedPlan

    internal val _isCreatingOrder = MutableLiveData(false)
    val isCreatingOrder: LiveData<Boolean> = _isCreatingOrder

    internal val _orderError = MutableLiveData<String?>(null)
    val orderError: LiveData<String?> = _orderError

    internal val _paymentOrder = MutableLiveData<PaymentOrder?>(null)
    val paymentOrder: LiveData<PaymentOrder?> = _paymentOrder

    /**
     * Processing marks a verification in flight; onPaymentStateHandled returns it to None once the
     * screen has reacted.
     */
    internal val _paymentState = MutableLiveData<PaymentState>(PaymentState.None)
    val paymentState: LiveData<PaymentState> = _paymentState

    internal val _googlePlayProducts = MutableLiveData<List<ProductDetails>>(emptyList())
    val googlePlayProducts: LiveData<List<ProductDetails>> = _googlePlayProducts

    /**
     * Kept in the SavedStateHandle rather than a field, so a pending UPI order id survives the
     * process being recreated.
     */
    internal var pendingOrderId: String?
        get() = savedStateHandle.get<String>(KEY_PENDING_ORDER_ID)
        set(value) = setPendingOrderId(value)

    /** Held so that onCleared can remove it: the billing manager outlives this view model. */
    private val purchaseStateObserver = Observer<GooglePlayBillingManager.PurchaseState> { state ->
        handlePurchaseState(state)
    }

    /**
     * The purchase observer is attached last; observeForever delivers a state the billing manager
     * already holds at once, which can start a Google Play verification during construction.
     */
    init {
        loadPlans()
        loadGooglePlayProducts()
        // Resume verification of a pending UPI order.
        pendingOrderId?.let { verifyAndActivate(it) }
        observeGooglePlayPurchases()
    }

    private fun loadGooglePlayProducts() {
        viewModelScope.launch { loadGooglePlayProducts(this@PlanViewModel) }
    }

    private fun observeGooglePlayPurchases() {
        googlePlayBillingManager.purchaseState.observeForever(purchaseStateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        googlePlayBillingManager.purchaseState.removeObserver(purchaseStateObserver)
    }

    fun setPendingOrderId(orderId: String?) {
        savedStateHandle.set(KEY_PENDING_ORDER_ID, orderId)
    }

    private fun verifyAndActivate(orderId: String) {
        // Set before the coroutine starts so observers see Processing at once, while
        // pollOrderStatus runs.
        _paymentState.value = PaymentState.Processing
        viewModelScope.launch { pollOrderStatus(this@PlanViewModel, orderId) }
    }

    private fun verifyGooglePlayPurchase(purchaseToken: String, productId: String) {
        _paymentState.value = PaymentState.Processing
        viewModelScope.launch { GooglePlayVerifyJob(this@PlanViewModel, purchaseToken, productId).run() }
    }

    /**
     * Read from the subscription manager on each access; it is not LiveData, so views are not
     * notified of changes.
     */
    val isSubscribed: Boolean get() = subscriptionManager.isSubscribed

    fun loadPlans() {
        _isLoading.value = true
        _error.value = null
        viewModelScope.launch { loadPlans(this@PlanViewModel) }
    }

    fun selectPlan(plan: Plan) { _selectedPlan.value = plan }

    fun purchaseSelectedPlan() {
        val plan = _selectedPlan.value ?: return
        _isCreatingOrder.value = true
        _orderError.value = null
        viewModelScope.launch { createPaymentOrder(this@PlanViewModel, plan) }
    }

    fun onPaymentOrderHandled() { _paymentOrder.value = null }

    fun onPaymentStateHandled() { _paymentState.value = PaymentState.None }

    fun onUpiPaymentResult(resultCode: Int, data: Intent?) {
        // Cleared before any early return, so the handled order is dropped even when no pending id
        // exists.
        _paymentOrder.value = null

        // A direct Status extra wins; otherwise the query-string style response extra is parsed,
        // and if both are missing the status is null.
        val status = data?.getStringExtra("Status")
            ?: data?.getStringExtra("response")?.let { parseUpiResponse(it) }

        val orderId = pendingOrderId ?: return

        // Compared after uppercasing, so Failure counts as FAILURE. Only an explicit failure drops
        // the pending id; SUCCESS, a null status and any other text all go to server verification.
        when (status?.uppercase()) {
            "SUCCESS" -> verifyAndActivate(orderId)
            "FAILURE" -> {
                setPendingOrderId(null)
                _paymentState.value = PaymentState.Error("Payment was declined")
            }
            else -> verifyAndActivate(orderId)
        }
    }

    fun purchaseGooglePlay(activity: Activity, productDetails: ProductDetails, offerToken: String) {
        googlePlayBillingManager.launchPurchaseFlow(activity, productDetails, offerToken)
    }

    /**
     * Splits on & and each pair on its first =, so values may contain =. Example:
     * txnId=7&Status=SUCCESS&note=a=b yields SUCCESS. A pair without = maps to an empty value, a
     * repeated key keeps its last value, and Status is matched case-sensitively.
     */
    private fun parseUpiResponse(response: String): String? {
        return response.split("&").associate {
            val parts = it.split("=", limit = 2)
            parts[0] to (parts.getOrNull(1) ?: "")
        }["Status"]
    }

    fun retry() {
        loadPlans()
        loadGooglePlayProducts()
    }

    /**
     * Success sends the token and product id for verification; Failed shows an error unless the
     * reason is exactly Purchase cancelled, so a user cancel stays silent. Both reset the billing
     * manager afterwards; Idle does nothing.
     */
    private fun handlePurchaseState(state: GooglePlayBillingManager.PurchaseState) {
        when (state) {
            is GooglePlayBillingManager.PurchaseState.Success -> {
                verifyGooglePlayPurchase(state.purchaseToken, state.productId)
                googlePlayBillingManager.resetPurchaseState()
            }
            is GooglePlayBillingManager.PurchaseState.Failed -> {
                if (state.reason != "Purchase cancelled") {
                    _paymentState.value = PaymentState.Error(state.reason)
                }
                googlePlayBillingManager.resetPurchaseState()
            }
            is GooglePlayBillingManager.PurchaseState.Idle -> Unit
        }
    }
}
