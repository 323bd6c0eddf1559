/*
 * Row holder for the my-videos list that keeps the item binding, whose root becomes the row view,
 * and the owning MyVideosAdapter.
 */
package com.cyvizo.renderer.ui.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvizo.renderer.databinding.ItemMyVideoBinding;

public final class MyVideoViewHolder extends RecyclerView.ViewHolder {
   public final ItemMyVideoBinding binding;
   public final MyVideosAdapter adapter;

   public MyVideoViewHolder(MyVideosAdapter adapter, ItemMyVideoBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
   }
}
