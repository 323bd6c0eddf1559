/*
 * Holds one gallery photo cell: the inflated ItemGalleryPhotoBinding, whose root becomes the item
 * view, and the GalleryPhotoAdapter it belongs to, so code handling the cell can reach both.
 */
package com.cyvizo.renderer.ui.picker;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemGalleryPhotoBinding;

public final class PhotoGalleryCellHolder extends RecyclerView.ViewHolder {
    public final GalleryPhotoAdapter adapter;
    public final ItemGalleryPhotoBinding binding;

    public PhotoGalleryCellHolder(GalleryPhotoAdapter adapter, ItemGalleryPhotoBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
