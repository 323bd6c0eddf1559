/*
 * Runnable that performs one peek drag step on the given pager with a fixed offset, so the step
 * can be posted to run later.
 */
package com.cyvizo.renderer.ui.detail;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Runs one peek drag step on the pager; kind selects the forward (0) or reverse (other) step.
 */
public final class PagerScrollTask implements Runnable {
    public final int kind;
    public final TemplateDetailFragment fragment;
    public final ViewPager2 pager;

    /**
     * The offset is stored as given and passed unchanged to whichever step runs.
     */
    public PagerScrollTask(TemplateDetailFragment fragment, ViewPager2 pager, float offset, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.pager = pager;
        this.offset = offset;
    }

    public final float offset;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TemplateDetailFragment.peekDragStep(this.fragment, this.pager, this.offset);
                break;
            // Any kind except 0 runs the reverse step, so an unexpected value reverses rather than
            // failing.
            default:
                TemplateDetailFragment.peekDragStepReverse(this.fragment, this.pager, this.offset);
        }
    }
}
