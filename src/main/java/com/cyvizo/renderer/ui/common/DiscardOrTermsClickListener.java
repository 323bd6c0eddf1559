package com.cyvizo.renderer.ui.common;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DiscardOrTermsClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog callback this listener forwards to.
    public final int kind;
    public final Object target;

    public DiscardOrTermsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 requires target to be a Function0. Every other kind treats it as an
        // Activity, so a mismatched pair fails on click, not at construction.
        switch (this.kind) {
            case 0:
                DiscardDialog.onDiscardClick((Function0) this.target, dialogInterface, i);
                return;
            default:
                TermsDialog.onCloseClick((Activity) this.target, dialogInterface, i);
                return;
        }
    }
}
