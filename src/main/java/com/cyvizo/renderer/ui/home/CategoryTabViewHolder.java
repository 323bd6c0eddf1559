/*
 * Holds a category tab row's binding for a RecyclerView and sends taps on its category label back
 * to the owning adapter.
 */
package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.databinding.ItemCategoryTabBinding;
import app.payment.ui.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryTabViewHolder
extends RecyclerView.ViewHolder {
    public final ItemCategoryTabBinding binding;

    public CategoryTabViewHolder(CategoryTabAdapter categoryTabAdapter, ItemCategoryTabBinding itemCategoryTabBinding) {
        super(itemCategoryTabBinding.getRoot());
        this.binding = itemCategoryTabBinding;
        // ClickDispatcher gets this holder, the id 3 and the adapter. The listener is set once in
        // the constructor, so rebinding a recycled row does not add more listeners.
        itemCategoryTabBinding.tvCategory.setOnClickListener(new ClickDispatcher(this, 3, categoryTabAdapter));
    }
}
