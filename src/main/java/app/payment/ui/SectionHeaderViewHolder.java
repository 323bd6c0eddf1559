/*
 * Holds the ItemPlanSectionHeaderBinding for one row and uses its root as the item view. It has no
 * other state.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemPlanSectionHeaderBinding;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlanSectionHeaderBinding binding;

    public SectionHeaderViewHolder(ItemPlanSectionHeaderBinding itemPlanSectionHeaderBinding) {
        super(itemPlanSectionHeaderBinding.getRoot());
        this.binding = itemPlanSectionHeaderBinding;
    }
}
