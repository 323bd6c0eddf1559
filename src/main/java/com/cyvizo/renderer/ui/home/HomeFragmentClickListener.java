package com.cyvizo.renderer.ui.home;

import android.view.View;

public final class HomeFragmentClickListener
implements View.OnClickListener {
    public final int actionId;
    public final HomeFragment fragment;

    /**
     * Ids 0 and 1 pick the first two handlers. Every other id goes to onTertiaryClick.
     */
    public HomeFragmentClickListener(HomeFragment homeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                HomeFragment.onPrimaryClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onSecondaryClick(this.fragment, view);
                return;
            default:
                HomeFragment.onTertiaryClick(this.fragment, view);
                return;
        }
    }
}
