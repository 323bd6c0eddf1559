package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.databinding.ItemCategoryTabBinding;
import app.payment.ui.ClickDispatcher;
import recycler.BaseViewHolder;

public final class CategoryTabViewHolder
extends BaseViewHolder {
    public final ItemCategoryTabBinding binding;

    public CategoryTabViewHolder(CategoryTabAdapter categoryTabAdapter, ItemCategoryTabBinding itemCategoryTabBinding) {
        super(itemCategoryTabBinding.getRootView());
        this.binding = itemCategoryTabBinding;
        // Only the label is clickable, not the whole item. The listener keeps this holder and the
        // adapter for the holder's lifetime.
        itemCategoryTabBinding.tvCategory.setOnClickListener(new ClickDispatcher(this, 3, categoryTabAdapter));
    }
}
