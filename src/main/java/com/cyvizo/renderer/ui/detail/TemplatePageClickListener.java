/*
 * Single click listener shared by several buttons of the template page. kind picks the handler: 0
 * back, 1 make video, 2 like, 3 retry, and any other value download. Each handler receives the
 * fragment and the clicked view.
 */
package com.cyvizo.renderer.ui.detail;

import android.view.View;

public final class TemplatePageClickListener implements View.OnClickListener {
    public final int kind;
    public final TemplatePageFragment fragment;

    public TemplatePageClickListener(TemplatePageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TemplatePageFragment.handleBackClick(this.fragment, view);
                return;
            case 1:
                TemplatePageFragment.handleMakeVideoClick(this.fragment, view);
                return;
            case 2:
                TemplatePageFragment.handleLikeClick(this.fragment, view);
                return;
            case 3:
                TemplatePageFragment.handleRetryClick(this.fragment, view);
                return;
            // Every value outside 0 to 3 falls through to the download handler.
            default:
                TemplatePageFragment.handleDownloadClick(this.fragment, view);
                return;
        }

    }

}
