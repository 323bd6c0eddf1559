/*
 * Holds a template grid row's binding and sends taps anywhere on the row root to the feed adapter.
 */
package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.databinding.ItemTemplateGridBinding;
import app.payment.ui.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class TemplateGridViewHolder
extends RecyclerView.ViewHolder {
    public final ItemTemplateGridBinding binding;

    public TemplateGridViewHolder(FeedAdapter feedAdapter, ItemTemplateGridBinding itemTemplateGridBinding) {
        super(itemTemplateGridBinding.getRoot());
        this.binding = itemTemplateGridBinding;
        // Here the id is 4 and the listener covers the whole root. The category tab holder uses 3
        // and listens only on its label.
        itemTemplateGridBinding.getRoot().setOnClickListener(new ClickDispatcher(this, 4, feedAdapter));
    }
}
