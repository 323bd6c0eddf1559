/*
 * Click listener for TestActivity: selector 0 runs onRenderFrameClick and any other value runs
 * onRenderVideoClick, each given the clicked view.
 */
package com.cyvizo.renderer;

import android.view.View;

public final class TestClickListener implements View.OnClickListener {
    public final int selector;
    public final TestActivity activity;

    public TestClickListener(TestActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                TestActivity.onRenderFrameClick(this.activity, view);
                return;
            // For example, selector 1 and selector 2 both reach onRenderVideoClick.
            default:
                TestActivity.onRenderVideoClick(this.activity, view);
                return;
        }
    }
}
