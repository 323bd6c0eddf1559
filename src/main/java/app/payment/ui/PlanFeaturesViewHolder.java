/*
 * Holds the ItemPlanFeaturesBinding for one row and uses its root as the item view. It keeps no
 * reference to an adapter.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemPlanFeaturesBinding;

public final class PlanFeaturesViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlanFeaturesBinding binding;

    public PlanFeaturesViewHolder(ItemPlanFeaturesBinding itemPlanFeaturesBinding) {
        super(itemPlanFeaturesBinding.getRoot());
        this.binding = itemPlanFeaturesBinding;
    }
}
