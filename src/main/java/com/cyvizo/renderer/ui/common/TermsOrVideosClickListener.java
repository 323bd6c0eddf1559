package com.cyvizo.renderer.ui.common;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import com.cyvizo.renderer.ui.profile.MyVideosFragment;
import com.cyvizo.renderer.ui.profile.VideoItem;

public final class TermsOrVideosClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog callback this listener forwards to.
    public final int kind;
    public final Object payload;
    public final Object host;

    /**
     * The argument order is host, kind, payload. Both Object parameters accept anything, so a swap
     * only surfaces as a ClassCastException on click.
     */
    public TermsOrVideosClickListener(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 needs an Activity host and a Function0 payload. Any other kind needs a
        // MyVideosFragment and a VideoItem.
        switch (this.kind) {
            case 0:
                TermsDialog.onActionClick((Activity) this.host, (Function0) this.payload, dialogInterface, i);
                return;
            default:
                MyVideosFragment.onDeleteConfirmClick((MyVideosFragment) this.host, (VideoItem) this.payload, dialogInterface, i);
                return;
        }
    }
}
