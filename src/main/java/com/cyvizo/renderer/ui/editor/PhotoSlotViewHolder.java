package com.cyvizo.renderer.ui.editor;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemPhotoSlotBinding;

/**
 * The binding's root view goes to the base class. The binding and adapter are kept for the
 * holder's lifetime.
 */
public final class PhotoSlotViewHolder extends m0_2 {

    public final ItemPhotoSlotBinding binding;
    public final PhotoSlotAdapter adapter;

    public PhotoSlotViewHolder(PhotoSlotAdapter photoSlotAdapter, ItemPhotoSlotBinding itemPhotoSlotBinding) {
        super(itemPhotoSlotBinding.getRoot());
        this.adapter = photoSlotAdapter;
        this.binding = itemPhotoSlotBinding;
    }
}
