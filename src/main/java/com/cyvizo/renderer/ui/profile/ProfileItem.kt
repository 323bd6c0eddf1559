package com.cyvizo.renderer.ui.profile

/**
 * A row of the profile list: the subscription card or a menu entry.
 */
sealed class ProfileItem

/** The header card; its look follows the subscription. */
data class SubscriptionCard(val isSubscribed: Boolean) : ProfileItem()
