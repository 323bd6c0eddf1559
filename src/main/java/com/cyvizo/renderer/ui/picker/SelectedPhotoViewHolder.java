package com.cyvizo.renderer.ui.picker;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemSelectedPhotoBinding;

/**
 * Holds one selected-photo item's binding and its adapter. The root view goes to the superclass.
 */
public final class SelectedPhotoViewHolder extends m0_2 {
    public final SelectedPhotoAdapter adapter;
    public final ItemSelectedPhotoBinding binding;

    public SelectedPhotoViewHolder(SelectedPhotoAdapter adapter, ItemSelectedPhotoBinding binding) {
        super(binding.getRoot_2());
        this.adapter = adapter;
        this.binding = binding;
    }
}
