package com.cyvizo.renderer.ui.common;

import android.app.Activity;
import android.content.DialogInterface;

import nav.NavigationAction;

public final class TermsClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final NavigationAction firstAction;
    // Selects which dialog callback this listener forwards to.
    public final int kind;
    public final NavigationAction secondAction;
    public final NavigationAction thirdAction;

    /**
     * Kind is the last argument. The three actions keep the order given here in both handlers.
     */
    public TermsClickListener(Activity activity, NavigationAction navigationAction, NavigationAction navigationAction2, NavigationAction navigationAction3, int i) {
        this.kind = i;
        this.activity = activity;
        this.firstAction = navigationAction;
        this.secondAction = navigationAction2;
        this.thirdAction = navigationAction3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 accepts and every other value declines. Both handlers receive the same activity
        // and the same three actions in the same order, so reordering them changes both.
        switch (this.kind) {
            case 0:
                TermsDialog.onAcceptClick(this.activity, this.firstAction, this.secondAction, this.thirdAction, dialogInterface, i);
                return;
            default:
                TermsDialog.onDeclineClick(this.activity, this.firstAction, this.secondAction, this.thirdAction, dialogInterface, i);
                return;
        }
    }
}
