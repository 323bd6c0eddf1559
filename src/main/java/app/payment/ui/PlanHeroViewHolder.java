/*
 * Holds the ItemPlanHeroBinding for one row and uses its root as the item view.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemPlanHeroBinding;

public final class PlanHeroViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlanHeroBinding binding;

    public PlanHeroViewHolder(ItemPlanHeroBinding itemPlanHeroBinding) {
        super(itemPlanHeroBinding.getRoot());
        this.binding = itemPlanHeroBinding;
    }
}
