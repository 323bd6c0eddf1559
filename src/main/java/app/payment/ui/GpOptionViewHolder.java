package app.payment.ui;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemGpOptionBinding;

/**
 * Keeps the owning PlanAdapter next to the option row binding.
 */
public final class GpOptionViewHolder extends m0_2 {
    public final ItemGpOptionBinding binding;
    public final PlanAdapter owner;

    public GpOptionViewHolder(PlanAdapter planAdapter, ItemGpOptionBinding itemGpOptionBinding) {
        super(itemGpOptionBinding.getRoot());
        this.owner = planAdapter;
        this.binding = itemGpOptionBinding;
    }
}
