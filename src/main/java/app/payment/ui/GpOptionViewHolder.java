/*
 * Holds the ItemGpOptionBinding for one row and uses its root as the item view. It also keeps the
 * PlanAdapter it was given.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemGpOptionBinding;

public final class GpOptionViewHolder extends RecyclerView.ViewHolder {
    public final ItemGpOptionBinding binding;
    public final PlanAdapter owner;

    public GpOptionViewHolder(PlanAdapter planAdapter, ItemGpOptionBinding itemGpOptionBinding) {
        super(itemGpOptionBinding.getRoot());
        this.owner = planAdapter;
        this.binding = itemGpOptionBinding;
    }
}
