/*
 * Routes a terms dialog click to TermsDialog's accept handler when kind is 0 and to its decline
 * handler otherwise. In both cases the Activity and the three stored callbacks are passed through
 * unchanged and in the same order.
 */
package com.cyvizo.renderer.ui.common;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class TermsClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final Function0 firstAction;
    // Selects which dialog callback this listener forwards to.
    public final int kind;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    /**
     * The three callbacks share one type, so swapping them still compiles but changes which action
     * the handler runs.
     */
    public TermsClickListener(Activity activity, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                TermsDialog.onAcceptClick(this.activity, this.firstAction, this.secondAction, this.thirdAction, dialogInterface, i);
                return;
            // Every non-zero kind, including negatives, declines.
            default:
                TermsDialog.onDeclineClick(this.activity, this.firstAction, this.secondAction, this.thirdAction, dialogInterface, i);
                return;
        }
    }
}
