/*
 * RecyclerView row for a share target. The binding's root becomes itemView, and the binding plus a
 * TargetListAdapter held as listener stay on the holder for the code that binds the row.
 */
package com.cyvizo.renderer.ui.share;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.TargetListAdapter;

import com.cyvizo.renderer.databinding.ItemShareTargetBinding;

public final class ShareTargetHolder extends RecyclerView.ViewHolder {

    public final ItemShareTargetBinding binding;
    public final TargetListAdapter listener;

    public ShareTargetHolder(
            final TargetListAdapter listener,
            final ItemShareTargetBinding binding
    ) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }
}
