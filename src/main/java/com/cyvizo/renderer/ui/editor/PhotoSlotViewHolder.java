/*
 * Holds the view binding for one photo slot row together with its owning adapter, so bind code can
 * reach both.
 */
package com.cyvizo.renderer.ui.editor;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemPhotoSlotBinding;

public final class PhotoSlotViewHolder extends RecyclerView.ViewHolder {

    public final ItemPhotoSlotBinding binding;
    public final PhotoSlotAdapter adapter;

    public PhotoSlotViewHolder(PhotoSlotAdapter photoSlotAdapter, ItemPhotoSlotBinding itemPhotoSlotBinding) {
        // The binding's root becomes the item view.
        super(itemPhotoSlotBinding.getRoot());
        this.adapter = photoSlotAdapter;
        this.binding = itemPhotoSlotBinding;
    }
}
