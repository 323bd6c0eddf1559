/*
 * Row holder for the profile menu list that keeps the item binding, whose root becomes the row
 * view, and the owning ProfileAdapter.
 */
package com.cyvizo.renderer.ui.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemProfileMenuBinding;

public final class ProfileMenuViewHolder extends RecyclerView.ViewHolder {
   public final ItemProfileMenuBinding binding;
   public final ProfileAdapter adapter;

   public ProfileMenuViewHolder(ProfileAdapter adapter, ItemProfileMenuBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
   }
}
