/*
 * RecyclerView row for a recommended template. The binding's root becomes itemView, while the
 * binding and the owning RecommendedTemplateAdapter stay on the holder for the code that binds the
 * row.
 */
package com.cyvizo.renderer.ui.share;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemRecommendedTemplateBinding;

public final class RecommendedTemplateHolder extends RecyclerView.ViewHolder {

    public final ItemRecommendedTemplateBinding binding;
    public final RecommendedTemplateAdapter adapter;

    public RecommendedTemplateHolder(
            final RecommendedTemplateAdapter adapter,
            final ItemRecommendedTemplateBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
