package com.cyvizo.renderer.ui.detail;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change callback whose behaviour depends on kind: 0 sets the detail fragment's peekDone flag on state 1
 * (a drag). ViewPager2's own merged callbacks (the adapter's lifecycle enforcer, the composite) are the
 * library's and stay there.
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0:
                Object fragment = this.target;
                if (state == 1) {
                    ((TemplateDetailFragment) fragment).peekDone = true;
                }
                break;
        }
    }
}
