package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.databinding.ItemTemplateGridBinding;
import app.payment.ui.ClickDispatcher;
import recycler.BaseViewHolder;

public final class TemplateGridViewHolder
extends BaseViewHolder {
    public final ItemTemplateGridBinding binding;

    public TemplateGridViewHolder(FeedAdapter feedAdapter, ItemTemplateGridBinding itemTemplateGridBinding) {
        super(itemTemplateGridBinding.getRootView());
        this.binding = itemTemplateGridBinding;
        // The whole item is clickable. The listener is set once here, so rebinding a recycled
        // holder needs no new listener.
        itemTemplateGridBinding.getRootView().setOnClickListener(new ClickDispatcher(this, 4, feedAdapter));
    }
}
