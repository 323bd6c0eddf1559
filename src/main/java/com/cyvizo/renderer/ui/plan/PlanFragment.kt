/*
 * Shows the subscription plan screen, builds its list from view-model data and runs both purchase
 * paths: an order flow that opens a UPI app sheet, and a Google Play billing flow. onViewCreated
 * leaves at once when payments are off; otherwise it builds the adapter, wires the buttons and
 * starts the observers, in that order. Three list sources (plans, the selected plan and Play
 * products) all go through rebuildItems, which reads their current values together. The loading,
 * error, order and payment-state handlers each toggle the same progress bar, list, error layout
 * and subscribe button.
 */
package com.cyvizo.renderer.ui.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvizo.renderer.ads.SubscriptionManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentPlanBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import app.payment.ui.FeaturesItem
import app.payment.ui.GooglePlayItem
import app.payment.ui.HeroItem
import app.payment.ui.PaymentState
import app.payment.ui.PlanAdapter
import app.payment.ui.PlanCardItem
import app.payment.ui.GpDividerItem
import app.payment.ui.PlanClickListener
import app.payment.ui.PlanItem
import app.payment.ui.SectionHeaderItem
import com.android.billingclient.api.ProductDetails
import com.cyvizo.renderer.data.model.PaymentOrder
import com.cyvizo.renderer.data.model.Plan

/**
 * Plan Selection Screen Fragment
 * Shows available subscription plans; automatically opens UPI app
 * selection sheet once order is created.
 */
@AndroidEntryPoint
class PlanFragment : Hilt_PlanFragment() {

    /**
     * Holds the binding only from onCreateView until onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentPlanBinding? = null
    internal val binding get() = _binding!!
    
    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment
     * itself.
     */
    private val viewModel: PlanViewModel by viewModels()
    
    /**
     * Hilt injects this before the fragment's view is created, so onViewCreated can read
     * paymentsEnabled.
     */
    @Inject
    lateinit var subscriptionManager: SubscriptionManager
    
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    
    /**
     * Set only in setupRecyclerView, which runs only when payments are enabled.
     */
    private lateinit var planAdapter: PlanAdapter


    /**
     * Safely execute navigation actions, ignoring failures if the fragment
     * is no longer attached or the NavController is gone.
     */
    private inline fun navigateSafely(action: () -> Unit) {
        // Only the success path uses this, since navigation can fail there once the screen has
        // been popped or detached.
        try {
            action()
        } catch (e: IllegalStateException) {
            // Fragment not attached or NavController unavailable
        } catch (e: IllegalArgumentException) {
            // Destination already popped or invalid graph
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is cleared while the binding is still valid; the binding is dropped only after
     * super returns.
     */
    override fun onDestroyView() {
        // Detach adapter to avoid Fragment leak via RecyclerView.
        binding.rvPlans.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on each resume, so returning from a payment app or sheet logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            mapOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "Plans",
                FirebaseAnalytics.Param.SCREEN_CLASS to "PlanFragment"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before any setup, so no adapter, listeners or observers exist on this path.
        if (!subscriptionManager.paymentsEnabled) {
            findNavController().navigateUp()
            return
        }

        
        // Analytics
        analyticsManager.logEvent("subscription_viewed")
        
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()
    }
    
    /**
     * A tapped card only records the selection; the selectedPlan observer then rebuilds the list.
     * A Play item starts billing at once and passes the activity that the billing flow needs.
     */
    private fun setupRecyclerView() {
        planAdapter = PlanAdapter(
            clickListener = { plan -> viewModel.selectPlan(plan) },
            subscribeListener = { productDetails, offerToken ->
                viewModel.purchaseGooglePlay(
                    activity = requireActivity(),
                    productDetails = productDetails,
                    offerToken = offerToken
                )
            }
        )

        with(binding.rvPlans) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = planAdapter
        }
    }
    
    /**
     * Each of the three views gets a listener bound to this fragment with its own index.
     */
    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener(PlanClickListener(this, 0))
        binding.btnSubscribe.setOnClickListener(PlanClickListener(this, 1))
        binding.tvRetry.setOnClickListener(PlanClickListener(this, 2))
    }
    
    private fun observeViewModel() {
        // Every observer uses viewLifecycleOwner, so none can run after onDestroyView has nulled
        // the binding.
        viewModel.plans.observe(viewLifecycleOwner) { rebuildItems() }
        viewModel.selectedPlan.observe(viewLifecycleOwner) {
            rebuildItems()
            updateButtonText()
        }
        // Google Play products → rebuild items
        viewModel.googlePlayProducts.observe(viewLifecycleOwner) { _ ->
            rebuildItems()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
            onErrorChanged(errorMessage)
        }

        viewModel.isCreatingOrder.observe(viewLifecycleOwner) { isCreating ->
            onCreatingOrderChanged(isCreating)
        }

        viewModel.paymentOrder.observe(viewLifecycleOwner) { order ->
            onPaymentOrderChanged(order)
        }

        viewModel.paymentState.observe(viewLifecycleOwner) { state ->
            onPaymentStateChanged(state)
        }

        viewModel.orderError.observe(viewLifecycleOwner) { error ->
            onToastMessageChanged(error)
        }
    }
    
    /**
     * Builds the items in a fixed order: hero, header, one card per plan, optional features, then
     * an optional Play divider and items. For example, with plans [A (trial), B], B selected with
     * features and one Play product, the list is Hero(A), header, Card(A, false), Card(B, true),
     * Features(B), divider, Play item.
     */
    private fun rebuildItems() {
        val plans = viewModel.plans.value ?: return
        val selectedPlan = viewModel.selectedPlan.value
        val googlePlayProducts = viewModel.googlePlayProducts.value ?: emptyList()
        
        // Without any plans the list is left as it was, even if Play products have arrived.
        if (plans.isEmpty()) return
        
        val items = mutableListOf<PlanItem>()
        
        // Hero
        val trialPlan = plans.find { it.isTrial }
        items.add(HeroItem(trialPlan))
        items.add(SectionHeaderItem())
        
        // Plan cards
        plans.forEach { plan ->
            items.add(PlanCardItem(plan, plan.id == selectedPlan?.id))
        }
        
        // Features for selected plan (or the first plan if none is selected)
        val planForFeatures = selectedPlan ?: plans.first()
        // Uses the selected plan's features, or the first plan's when nothing is selected.
        if (planForFeatures.features.isNotEmpty()) {
            items.add(FeaturesItem(planForFeatures.features))
        }
        
        // Google Play section
        if (googlePlayProducts.isNotEmpty()) {
            items.add(GpDividerItem)
            // Google Play plan options (one per product, using its first offer)
            googlePlayProducts.forEach { product ->
                // The price shown is that of the offer's last pricing phase.
                val offers = product.subscriptionOfferDetails ?: return@forEach
                // Products with no offer list or no offers are skipped, and only the first offer
                // is shown.
                val offer = offers.firstOrNull() ?: return@forEach

                val offerToken = offer.offerToken
                // Phases run in order, so after a free trial phase the last one holds the
                // recurring price; the price is empty when there are no phases.
                val lastPhase = offer.pricingPhases.pricingPhaseList.lastOrNull()
                val formattedPrice = lastPhase?.formattedPrice ?: ""
                // Removes a trailing parenthesised part: "Pro Monthly (Renderer)" becomes "Pro
                // Monthly". Because .* is greedy, "A (x) B (y)" becomes "A".
                val title = product.title
                    .replace("\\s*\\(.*\\)$".toRegex(), "")
                
                items.add(GooglePlayItem(product, offerToken, formattedPrice, title))
            }
        }
        
        planAdapter.submitList(items)
    }
    
    /**
     * Leaves the current text unchanged when no plan is selected.
     */
    private fun updateButtonText() {
        val plan = viewModel.selectedPlan.value ?: return
        binding.btnSubscribe.text = if (plan.isTrial) {
            "Start Trial – Pay ${plan.getDisplayPrice()}"
        } else {
            "Pay ${plan.getDisplayPrice()}"
        }
    }

    /**
     * Reads the current error value, so the order of loading and error updates does not matter.
     * For example, when loading ends with error "Network down", the error layout shows and the
     * list and button stay hidden.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        // The list and button stay hidden while an error is set, and the error layout shows it
        // once loading ends.
        binding.rvPlans.isVisible = !isLoading && viewModel.error.value == null
        binding.layoutError.isVisible = !isLoading && viewModel.error.value != null
        binding.btnSubscribe.isVisible = !isLoading && viewModel.error.value == null
    }

    /**
     * Clearing the error hides only the error layout; the list and button come back through the
     * next onLoadingChanged call with no error.
     */
    private fun onErrorChanged(errorMessage: String?) {
        if (errorMessage != null) {
            binding.layoutError.isVisible = true
            binding.tvError.text = errorMessage
            binding.rvPlans.isVisible = false
            binding.btnSubscribe.isVisible = false
        } else {
            binding.layoutError.isVisible = false
        }
    }

    /**
     * Blanks the button text while the order spinner shows, then restores the text from the
     * selected plan.
     */
    private fun onCreatingOrderChanged(isCreating: Boolean) {
        binding.btnSubscribe.isEnabled = !isCreating
        if (isCreating) {
            binding.btnSubscribe.text = ""
            binding.progressOrder.isVisible = true
        } else {
            binding.progressOrder.isVisible = false
            updateButtonText()
        }
    }

    private fun onPaymentOrderChanged(order: PaymentOrder?) {
        if (order != null) {
            // The order is marked handled before the intent URL check, so an order without a URL
            // is consumed without opening a sheet.
            viewModel.onPaymentOrderHandled()
            val intentUrl = order.intentUrl ?: return
            val orderId = order.orderId
            val expiresAt = order.expiresAt

            // The sheet gets these values under these keys, so renaming a key here means renaming
            // it wherever the arguments are read.
            val sheet = UpiAppSelectionSheet().apply {
                arguments = Bundle().apply {
                    putString("intent_url", intentUrl)
                    putString("order_id", orderId)
                    putString("expires_at", expiresAt)
                }
            }
            // Uses the child manager, so the sheet belongs to this fragment.
            sheet.show(childFragmentManager, "upi_apps")
        }
    }

    private fun onPaymentStateChanged(state: PaymentState) {
        when (state) {
            is PaymentState.Success -> {
                binding.progressOrder.isVisible = false
                Toast.makeText(
                    requireContext(),
                    "Subscription activated!",
                    Toast.LENGTH_SHORT
                ).show()
                // The state is marked handled before navigating, and navigation goes through
                // navigateSafely in case the screen is already gone.
                viewModel.onPaymentStateHandled()
                navigateSafely { findNavController().navigateUp() }
            }
            is PaymentState.Error -> {
                binding.progressOrder.isVisible = false
                // Re-enables the button and restores its text after Processing or order creation
                // blanked it.
                binding.btnSubscribe.isEnabled = true
                updateButtonText()
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                viewModel.onPaymentStateHandled()
            }
            is PaymentState.Processing -> {
                // Matches the look of onCreatingOrderChanged while a payment is in progress.
                binding.btnSubscribe.isEnabled = false
                binding.btnSubscribe.text = ""
                binding.progressOrder.isVisible = true
            }
            is PaymentState.None -> { /* nothing to do */ }
        }
    }

    /**
     * A null message means nothing to show and is ignored.
     */
    private fun onToastMessageChanged(error: String?) {
        if (error != null) {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each static entry point takes the fragment as its first argument and forwards to the
     * matching private member or view-model call, so callers outside the class reach these
     * handlers without them being public. The Any return type only carries the result of the
     * forwarded call.
     */
    companion object {
        @JvmStatic fun onBackClicked(fragment: PlanFragment, view: View): Any = fragment.run {
            findNavController().navigateUp()
        }
        @JvmStatic fun onSubscribeClicked(fragment: PlanFragment, view: View): Any = fragment.run {
            viewModel.purchaseSelectedPlan()
        }
        @JvmStatic fun onRetryClicked(fragment: PlanFragment, view: View): Any = fragment.run {
            viewModel.retry()
        }
        @JvmStatic fun onGooglePlayPurchaseRequested(fragment: PlanFragment, productDetails: ProductDetails, offerToken: String): Any =
            fragment.viewModel.purchaseGooglePlay(fragment.requireActivity(), productDetails, offerToken)
        @JvmStatic fun onPlanClicked(fragment: PlanFragment, plan: Plan): Any = fragment.viewModel.selectPlan(plan)
        @JvmStatic fun onPlanListChanged(fragment: PlanFragment, plans: List<*>?): Any = fragment.rebuildItems()
        @JvmStatic fun onGooglePlayProductsChanged(fragment: PlanFragment, products: List<*>?): Any = fragment.rebuildItems()
        /**
         * Repeats the selectedPlan observer's work: rebuild the list, then refresh the button
         * text.
         */
        @JvmStatic fun onSelectedPlanChanged(fragment: PlanFragment, plan: Plan?): Any = fragment.run { rebuildItems(); updateButtonText() }
        @JvmStatic fun onLoadingChanged(fragment: PlanFragment, isLoading: Boolean): Any = fragment.onLoadingChanged(isLoading)
        @JvmStatic fun onErrorChanged(fragment: PlanFragment, errorMessage: String?): Any = fragment.onErrorChanged(errorMessage)
        @JvmStatic fun onCreatingOrderChanged(fragment: PlanFragment, isCreating: Boolean): Any = fragment.onCreatingOrderChanged(isCreating)
        @JvmStatic fun onPaymentOrderChanged(fragment: PlanFragment, order: PaymentOrder?): Any = fragment.onPaymentOrderChanged(order)
        @JvmStatic fun onPaymentStateChanged(fragment: PlanFragment, state: PaymentState): Any = fragment.onPaymentStateChanged(state)
        @JvmStatic fun onToastMessageChanged(fragment: PlanFragment, error: String?): Any = fragment.onToastMessageChanged(error)
    }
}
