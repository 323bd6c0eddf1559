/*
 * One View.OnClickListener class serves two ShareFragment handlers, choosing between them by the
 * lambdaId fixed at construction.
 */
package com.cyvizo.renderer.ui.share;

import android.view.View;

public final class ShareFragmentClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final ShareFragment fragment;

    public ShareFragmentClickListener(ShareFragment shareFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = shareFragment;
    }

    // Dispatches to the ShareFragment click handler selected by lambdaId.
    @Override
    public final void onClick(View view) {
        // Id 0 goes to onBackClicked. Every other value, not just 1, falls through to
        // onHomeClicked.
        switch (this.lambdaId) {
            case 0:
                ShareFragment.onBackClicked(this.fragment, view);
                return;
            default:
                ShareFragment.onHomeClicked(this.fragment, view);
                return;
        }
    }
}
