/*
 * Routes view clicks to one of three HomeFragment static handlers, chosen by actionId, and passes
 * the clicked view along.
 */
package com.cyvizo.renderer.ui.home;

import android.view.View;

public final class HomeFragmentClickListener
implements View.OnClickListener {
    public final int actionId;
    public final HomeFragment fragment;

    /**
     * Ids 0 and 1 pick the profile and search bar handlers. Every other id goes to onRetryClick.
     */
    public HomeFragmentClickListener(HomeFragment homeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so no case falls through into the next.
        switch (this.actionId) {
            case 0:
                HomeFragment.onProfileClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onSearchBarClick(this.fragment, view);
                return;
            default:
                HomeFragment.onRetryClick(this.fragment, view);
                return;
        }
    }
}
