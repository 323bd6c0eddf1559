package com.cyvizo.renderer.ui.share;

import O1.m0_2;

import app.payment.ui.TargetListAdapter;

import com.cyvizo.renderer.databinding.ItemShareTargetBinding;

public final class ShareTargetHolder extends m0_2 {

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
