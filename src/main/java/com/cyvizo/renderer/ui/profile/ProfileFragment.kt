/*
 * Shows the profile screen, a list of menu rows and an optional subscription card supplied by
 * ProfileViewModel, and turns taps on them into navigation, an in-app review or a toast.
 * onViewCreated sets up the RecyclerView adapter, then the back button, then observes the view
 * model's LiveData, which passes each list to the adapter. Menu taps arrive as action strings
 * matched against fixed keys, and navigation from menu rows and the upgrade card goes through
 * navigateSafely. The view binding exists only between onCreateView and onDestroyView.
 */
package com.cyvizo.renderer.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvizo.renderer.R
import com.cyvizo.renderer.ads.SubscriptionManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.databinding.FragmentProfileBinding
import com.cyvizo.renderer.ui.common.RateAppManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    internal val binding get() = _binding!!

    private val viewModel: ProfileViewModel by viewModels()
    private lateinit var profileAdapter: ProfileAdapter

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var rateAppManager: RateAppManager

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupRecyclerView assigns the lateinit profileAdapter that the observer and the
        // companion helpers later read.
        setupRecyclerView()
        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupRecyclerView() {
        profileAdapter = ProfileAdapter(
            onItemClick = { action ->
                handleMenuClick(action)
            },
            onUpgradeClick = {
                navigateToPlans()
            }
        )
        
        binding.rvProfile.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = profileAdapter
        }
    }

    private fun handleMenuClick(action: String) {
        // Unknown action strings are ignored, so these keys must match the action strings given to
        // MenuItems in ProfileViewModel.loadProfile.
        when (action) {
            "my_videos" -> navigateSafely { findNavController().navigate(R.id.action_profile_to_myVideos) }
            "about" -> navigateToLegal("about-us", "About Us")
            "terms" -> navigateToLegal("terms", "Terms & Conditions")
            "privacy" -> navigateToLegal("privacy-policy", "Privacy Policy")
            "refund" -> navigateToLegal("refund-policy", "Refund Policy")
            "contact" -> navigateToLegal("contact-us", "Contact Us")
            "rate" -> rateAppManager.launchInAppReview(requireActivity())
        }
    }

    /**
     * The arguments use the keys "slug" and "title", the same keys
     * ProfileFragmentDirections.ActionProfileToLegal writes.
     */
    private fun navigateToLegal(slug: String, title: String) {
        navigateSafely {
            findNavController().navigate(
                R.id.action_profile_to_legal,
                bundleOf("slug" to slug, "title" to title)
            )
        }
    }

    private fun navigateToPlans() {
        // With payments disabled the upgrade tap does nothing, and a subscribed user gets a toast
        // instead of the plan screen.
        if (!subscriptionManager.paymentsEnabled) return

        if (subscriptionManager.isSubscribed) {
            Toast.makeText(requireContext(), "You're already a Premium member!", Toast.LENGTH_SHORT).show()
        } else {
            navigateSafely { findNavController().navigate(R.id.action_profile_to_plan) }
        }
    }

    /**
     * Being inline, the lambda body runs inside this try; only these two exception types are
     * swallowed, and any other exception still propagates.
     */
    private inline fun navigateSafely(action: () -> Unit) {
        try {
            action()
        } catch (e: IllegalStateException) {
            // No nav controller or the action is not valid from the current destination
        } catch (e: IllegalArgumentException) {
            // No nav controller or the action is not valid from the current destination
        }
    }

    private fun observeViewModel() {
        viewModel.profileItems.observe(viewLifecycleOwner) { items ->
            profileAdapter.submitList(items)
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logEvent("screen_view", mapOf(
            "screen_name" to "Profile",
            "screen_class" to "ProfileFragment"
        ))
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still set, so the RecyclerView drops its
        // adapter reference before the binding is cleared.
        binding.rvProfile.adapter = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Static entry points that forward to the instance; onProfileItems needs profileAdapter
         * already assigned, and onPlansClicked navigates to the plan screen with no payments
         * check, subscription check or navigateSafely.
         */
        @JvmStatic fun onMenuItemSelected(fragment: ProfileFragment, action: String): Any = fragment.handleMenuClick(action)
        @JvmStatic fun onProfileItems(fragment: ProfileFragment, items: List<ProfileItem>): Any = fragment.profileAdapter.submitList(items)
        @JvmStatic fun onPlansClicked(fragment: ProfileFragment) = fragment.findNavController().navigate(R.id.action_profile_to_plan)
    }
}
