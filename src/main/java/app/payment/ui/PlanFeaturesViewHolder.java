package app.payment.ui;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemPlanFeaturesBinding;

/**
 * Holds the features row binding. Its root view goes to the base holder.
 */
public final class PlanFeaturesViewHolder extends m0_2 {
    public final ItemPlanFeaturesBinding binding;

    public PlanFeaturesViewHolder(ItemPlanFeaturesBinding itemPlanFeaturesBinding) {
        super(itemPlanFeaturesBinding.getRoot());
        this.binding = itemPlanFeaturesBinding;
    }
}
