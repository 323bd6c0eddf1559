/*
 * Binds a list of profile items to two row kinds: one subscription card and any number of menu
 * rows. getItemViewType maps each item's class to 0 or 1, onCreateViewHolder inflates the matching
 * binding for that number, and onBindViewHolder casts the holder back on the same class check. So
 * the three when blocks must stay in step. Taps leave the adapter only through the two constructor
 * callbacks: menu rows pass their id and the card calls onUpgradeClick.
 */
package com.cyvizo.renderer.ui.profile

import app.payment.ui.ListItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyvizo.renderer.R
import com.cyvizo.renderer.databinding.ItemProfileHeaderBinding
import com.cyvizo.renderer.databinding.ItemProfileMenuBinding

class ProfileAdapter(
    val onItemClick: (String) -> Unit,
    val onUpgradeClick: () -> Unit
) : ListAdapter<ProfileItem, RecyclerView.ViewHolder>(ListItemDiffCallback<ProfileItem>(4)) {

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so any new ProfileItem subtype needs a case here and
        // matching cases in the two methods below.
        return when (getItem(position)) {
            is SubscriptionCard -> 0
            is MenuItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SubscriptionCard -> {
                val isPremium = item.isSubscribed
                // The cast holds only because a SubscriptionCard always reports type 0, which
                // onCreateViewHolder turns into a ProfileHeaderViewHolder.
                val binding = (holder as ProfileHeaderViewHolder).binding
                if (isPremium) {
                    binding.viewPremiumBg.setBackgroundResource(R.drawable.premium_gradient_bg)
                    binding.viewPremiumBg.visibility = android.view.View.VISIBLE
                    binding.tvSubscriptionLabel.text = "Premium"
                    binding.tvSubscriptionLabel.setTextColor(0xDD000000.toInt())
                    binding.tvSubscriptionStatus.text = "Premium Member"
                    binding.tvSubscriptionStatus.setTextColor(0xFF1A1A1A.toInt())
                    binding.ivCrown.setColorFilter(0xFF1A1A1A.toInt())
                    binding.tvBadge.text = "ACTIVE"
                    binding.tvBadge.setTextColor(0xFF1A1A1A.toInt())
                    binding.tvBadge.setBackgroundResource(R.drawable.badge_red_bg)
                } else {
                    // Rows are recycled, so every property the premium branch sets is set again
                    // here, including clearing the badge background; otherwise a free card could
                    // show premium styling.
                    binding.viewPremiumBg.visibility = android.view.View.GONE
                    binding.tvSubscriptionLabel.text = "Subscription"
                    binding.tvSubscriptionLabel.setTextColor(0xFFAAAAAA.toInt())
                    binding.tvSubscriptionStatus.text = "Free Plan"
                    binding.tvSubscriptionStatus.setTextColor(0xFFAAAAAA.toInt())
                    binding.ivCrown.setColorFilter(0xFFAAAAAA.toInt())
                    binding.tvBadge.text = "FREE"
                    binding.tvBadge.setTextColor(0xFFAAAAAA.toInt())
                    binding.tvBadge.background = null
                }
                // The listener is set again on each bind so a reused holder never keeps a stale
                // callback.
                holder.binding.root.setOnClickListener { onUpgradeClick() }
            }
            is MenuItem -> {
                val binding = (holder as ProfileMenuViewHolder).binding
                binding.ivMenuIcon.setImageResource(item.iconRes)
                binding.tvMenuTitle.text = item.title
                // Captures this item's id, so a recycled row reports the item it now shows.
                holder.binding.root.setOnClickListener { onItemClick(item.id) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = ItemProfileHeaderBinding.inflate(inflater, parent, false)
                ProfileHeaderViewHolder(this, binding)
            }
            1 -> {
                val binding = ItemProfileMenuBinding.inflate(inflater, parent, false)
                ProfileMenuViewHolder(this, binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
}
