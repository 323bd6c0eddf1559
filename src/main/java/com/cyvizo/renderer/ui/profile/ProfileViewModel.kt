/*
 * Builds the profile screen's list, an optional subscription card followed by seven fixed menu
 * rows, and publishes it through profileItems for ProfileFragment to observe. The list is built
 * once on creation. PaymentsSyncJob.sync is then launched in viewModelScope, which is cancelled
 * when the view model is cleared.
 */
package com.cyvizo.renderer.ui.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvizo.renderer.ads.SubscriptionManager
import com.cyvizo.renderer.data.repository.PlanRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    application: Application,
    internal val subscriptionManager: SubscriptionManager,
    internal val planRepository: PlanRepository
) : AndroidViewModel(application) {

    private val _profileItems = MutableLiveData<List<ProfileItem>>()
    val profileItems: LiveData<List<ProfileItem>> = _profileItems

    init {
        // loadProfile runs first, so observers get a list at once, built from the payments flag as
        // it stands before the sync.
        loadProfile()
        syncPaymentsFlag()
    }

    private fun syncPaymentsFlag() {
        viewModelScope.launch {
            // Refresh whether payments are enabled, then rebuild the menu to match
            PaymentsSyncJob(this@ProfileViewModel).sync()
        }
    }

    fun loadProfile() {
        val items = mutableListOf<ProfileItem>()
        
        // The card appears only while payments are enabled and carries whether the user is
        // subscribed.
        if (subscriptionManager.paymentsEnabled) {
            items.add(SubscriptionCard(subscriptionManager.isSubscribed))
        }
        
        // These action strings must match the keys in ProfileFragment.handleMenuClick, or tapping
        // the row does nothing.
        items.addAll(listOf(
            MenuItem(2131231027, "my_videos", "My Videos"),
            MenuItem(2131230985, "about", "About Us"),
            MenuItem(2131231026, "terms", "Terms & Conditions"),
            MenuItem(2131231011, "privacy", "Privacy Policy"),
            MenuItem(2131231014, "refund", "Refund Policy"),
            MenuItem(2131230999, "contact", "Contact Us"),
            MenuItem(2131231013, "rate", "Rate Us")
        ))
        
        // setValue is used here, so loadProfile must be called on the main thread.
        _profileItems.value = items
    }
}
