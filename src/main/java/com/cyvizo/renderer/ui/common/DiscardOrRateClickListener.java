/*
 * Routes a dialog button click to one of two static handlers. A kind of 0 goes to DiscardDialog's
 * cancel handler, and any other value goes to RateAppManager's sentiment-dismiss handler.
 */
package com.cyvizo.renderer.ui.common;

import android.content.DialogInterface;

public final class DiscardOrRateClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog callback this listener forwards to.
    public final int kind;

    public DiscardOrRateClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                DiscardDialog.onCancelClick(dialogInterface, i);
                return;
            // All non-zero values, including negatives, take this branch.
            default:
                RateAppManager.onSentimentDismissClick(dialogInterface, i);
                return;
        }
    }
}
