package com.cyvizo.renderer.ui.picker;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemGalleryPhotoBinding;

/**
 * Holds one gallery item's binding and its adapter. The binding's root view goes to the
 * superclass.
 */
public final class PhotoGalleryViewHolder extends m0_2 {
    public final GalleryPhotoAdapter adapter;
    public final ItemGalleryPhotoBinding binding;

    public PhotoGalleryViewHolder(GalleryPhotoAdapter adapter, ItemGalleryPhotoBinding binding) {
        super(binding.getRoot_2());
        this.adapter = adapter;
        this.binding = binding;
    }
}
