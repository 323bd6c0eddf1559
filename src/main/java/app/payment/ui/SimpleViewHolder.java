/*
 * Wraps any given view as a RecyclerView row, with no binding or other state.
 */
package app.payment.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
