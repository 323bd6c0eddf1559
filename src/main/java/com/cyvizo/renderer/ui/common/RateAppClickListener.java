/*
 * Forwards a dialog button click, together with the stored RateAppManager and Activity, to
 * RateAppManager's positive sentiment handler when kind is 0 and to its negative handler
 * otherwise.
 */
package com.cyvizo.renderer.ui.common;

import android.app.Activity;
import android.content.DialogInterface;

public final class RateAppClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    // Selects which dialog callback this listener forwards to.
    public final int kind;
    public final RateAppManager manager;

    public RateAppClickListener(RateAppManager manager, Activity activity, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                RateAppManager.onSentimentPositiveClick(this.manager, this.activity, dialogInterface, i);
                return;
            // Every kind other than 0, including values that match no button, is treated as a
            // negative response.
            default:
                RateAppManager.onSentimentNegativeClick(this.manager, this.activity, dialogInterface, i);
                return;
        }
    }
}
