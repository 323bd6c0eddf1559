/*
 * Holds the ItemPlanCardBinding for one row and uses its root as the item view. It also keeps the
 * PlanAdapter it was given.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemPlanCardBinding;

public final class PlanCardViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlanCardBinding binding;
    public final PlanAdapter owner;

    public PlanCardViewHolder(PlanAdapter planAdapter, ItemPlanCardBinding itemPlanCardBinding) {
        super(itemPlanCardBinding.getRoot());
        this.owner = planAdapter;
        this.binding = itemPlanCardBinding;
    }
}
