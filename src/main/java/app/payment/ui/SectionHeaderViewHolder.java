package app.payment.ui;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemPlanSectionHeaderBinding;

/**
 * Section header row. Only the binding is kept, and its root is the item view.
 */
public final class SectionHeaderViewHolder extends m0_2 {
    public final ItemPlanSectionHeaderBinding binding;

    public SectionHeaderViewHolder(ItemPlanSectionHeaderBinding itemPlanSectionHeaderBinding) {
        super(itemPlanSectionHeaderBinding.getRoot());
        this.binding = itemPlanSectionHeaderBinding;
    }
}
