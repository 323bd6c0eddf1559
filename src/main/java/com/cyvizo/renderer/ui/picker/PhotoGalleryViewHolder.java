/*
 * Keeps a gallery photo item's ItemGalleryPhotoBinding, whose root is passed up as the item view,
 * together with the owning GalleryPhotoAdapter so both stay reachable from the holder.
 */
package com.cyvizo.renderer.ui.picker;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemGalleryPhotoBinding;

public final class PhotoGalleryViewHolder extends RecyclerView.ViewHolder {
    public final GalleryPhotoAdapter adapter;
    public final ItemGalleryPhotoBinding binding;

    public PhotoGalleryViewHolder(GalleryPhotoAdapter adapter, ItemGalleryPhotoBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
