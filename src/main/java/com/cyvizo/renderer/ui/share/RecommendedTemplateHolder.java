package com.cyvizo.renderer.ui.share;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemRecommendedTemplateBinding;

public final class RecommendedTemplateHolder extends m0_2 {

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
