package com.cyvizo.renderer.ui.profile;

import O1.m0_2;

import com.cyvizo.renderer.databinding.ItemProfileHeaderBinding;

public final class ProfileHeaderViewHolder extends m0_2 {
    public final ProfileAdapter adapter;
    public final ItemProfileHeaderBinding binding;

    public ProfileHeaderViewHolder(final ProfileAdapter profileAdapter, final ItemProfileHeaderBinding binding) {
        // Passes the binding's root view up, so a null binding fails here before any field is set.
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = profileAdapter;
    }
}
