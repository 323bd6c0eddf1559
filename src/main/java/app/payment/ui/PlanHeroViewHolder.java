package app.payment.ui;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemPlanHeroBinding;

/**
 * Holds the hero row binding, whose root becomes the item view.
 */
public final class PlanHeroViewHolder extends m0_2 {
    public final ItemPlanHeroBinding binding;

    public PlanHeroViewHolder(ItemPlanHeroBinding itemPlanHeroBinding) {
        super(itemPlanHeroBinding.getRoot());
        this.binding = itemPlanHeroBinding;
    }
}
