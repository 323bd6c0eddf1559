/*
 * One RecyclerView adapter shows either UPI apps or share targets, fixed by the secondary
 * constructor used. The private primary constructor stores the items as List<Any> and the callback
 * untyped, so binding casts both back. The casts hold because each constructor accepts only its
 * matching list type.
 */
package app.payment.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyvizo.renderer.databinding.ItemShareTargetBinding
import com.cyvizo.renderer.databinding.ItemUpiAppBinding
import com.cyvizo.renderer.ui.share.ShareFragmentInvoker
import com.cyvizo.renderer.ui.share.ShareTarget
import com.cyvizo.renderer.ui.share.ShareTargetHolder

class TargetListAdapter private constructor(
    val viewType: Int,
    val items: List<Any>,
    val onItemClick: Function1<*, *>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    constructor(items: List<UpiAppInfo>, onItemClick: UpiAppSelectionLambda) :
            this(viewType = 0, items = items, onItemClick = onItemClick)

    constructor(items: List<ShareTarget>, fragmentInvoker: ShareFragmentInvoker) :
            this(viewType = 1, items = items, onItemClick = fragmentInvoker)

    override fun getItemCount(): Int = items.size

    /**
     * This switches on the adapter's own viewType field, not the parameter, so every row in one
     * adapter uses the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (this.viewType) {
        0 -> UpiAppViewHolder(this, ItemUpiAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> ShareTargetHolder(this, ItemShareTargetBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Holders come from onCreateViewHolder for the same viewType, so this cast
                // matches.
                val viewHolder = holder as UpiAppViewHolder
                val item = items[position] as UpiAppInfo

                val binding = viewHolder.binding

                binding.ivAppIcon.setImageDrawable(item.icon)
                binding.tvAppName.text = item.appName
                // Each bind sets a fresh listener, so a recycled row always dispatches its current
                // item, along with the owner and code 2.
                binding.root.setOnClickListener(ClickDispatcher(viewHolder.owner, 2, item))
            }

            else -> {
                val shareTargetHolder = holder as ShareTargetHolder
                val shareTarget = items[position] as ShareTarget

                val binding = shareTargetHolder.binding

                binding.ivShareIcon.setImageResource(shareTarget.iconRes)
                binding.tvShareLabel.text = shareTarget.label
                // Share rows pass the holder's listener with code 10 instead.
                binding.root.setOnClickListener(ClickDispatcher(shareTargetHolder.listener, 10, shareTarget))
            }
        }
    }
}
