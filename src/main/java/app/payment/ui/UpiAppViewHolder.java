/*
 * Holds the ItemUpiAppBinding for one row and uses its root as the item view. It also keeps the
 * TargetListAdapter it was given.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemUpiAppBinding;

public final class UpiAppViewHolder extends RecyclerView.ViewHolder {
    public final ItemUpiAppBinding binding;
    public final TargetListAdapter owner;

    public UpiAppViewHolder(TargetListAdapter targetListAdapter, ItemUpiAppBinding itemUpiAppBinding) {
        super(itemUpiAppBinding.getRoot());
        this.owner = targetListAdapter;
        this.binding = itemUpiAppBinding;
    }
}
