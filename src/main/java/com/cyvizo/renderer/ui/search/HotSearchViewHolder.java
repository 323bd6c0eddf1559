/*
 * Holds one hot-search row's binding and sends taps on its term text to a ClickDispatcher built
 * from this holder, a case number and the adapter.
 */
package com.cyvizo.renderer.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemHotSearchBinding;

import app.payment.ui.ClickDispatcher;

public final class HotSearchViewHolder extends RecyclerView.ViewHolder {
    public final ItemHotSearchBinding binding;

    public HotSearchViewHolder(final HotSearchAdapter hotSearchAdapter, final ItemHotSearchBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.tvHotSearch.setOnClickListener(new ClickDispatcher(this, 8, hotSearchAdapter));
    }
}
