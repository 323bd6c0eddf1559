package app.payment.ui;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemUpiAppBinding;

/**
 * Keeps the owning TargetListAdapter alongside the binding. The binding's root becomes the item
 * view.
 */
public final class UpiAppViewHolder extends m0_2 {
    public final ItemUpiAppBinding binding;
    public final TargetListAdapter owner;

    public UpiAppViewHolder(TargetListAdapter targetListAdapter, ItemUpiAppBinding itemUpiAppBinding) {
        super(itemUpiAppBinding.getRoot());
        this.owner = targetListAdapter;
        this.binding = itemUpiAppBinding;
    }
}
