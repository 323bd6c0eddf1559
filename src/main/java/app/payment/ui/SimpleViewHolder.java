package app.payment.ui;

import O1.m0_2;

import android.view.View;

/**
 * Holder with no binding, wrapping only the given view.
 */
public final class SimpleViewHolder extends m0_2 {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
