/*
 * Holds the profile header row's view binding and its owning adapter, and makes the binding's root
 * the item view the RecyclerView recycles.
 */
package com.cyvizo.renderer.ui.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemProfileHeaderBinding;

public final class ProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ProfileAdapter adapter;
    public final ItemProfileHeaderBinding binding;

    public ProfileHeaderViewHolder(final ProfileAdapter profileAdapter, final ItemProfileHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = profileAdapter;
    }
}
