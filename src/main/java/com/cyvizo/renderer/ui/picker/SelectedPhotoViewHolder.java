/*
 * Ties a selected photo item's ItemSelectedPhotoBinding, whose root is used as the item view, to
 * its SelectedPhotoAdapter so both can be reached from the holder.
 */
package com.cyvizo.renderer.ui.picker;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemSelectedPhotoBinding;

public final class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
    public final SelectedPhotoAdapter adapter;
    public final ItemSelectedPhotoBinding binding;

    public SelectedPhotoViewHolder(SelectedPhotoAdapter adapter, ItemSelectedPhotoBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
