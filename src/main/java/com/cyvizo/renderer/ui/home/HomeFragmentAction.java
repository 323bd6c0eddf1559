/*
 * Adapts HomeFragment callbacks to one Kotlin Function1. actionId picks which static HomeFragment
 * method receives the argument, and invoke returns that method's result. Each case casts the
 * argument, so the caller must pass the matching type or a ClassCastException follows.
 */
package com.cyvizo.renderer.ui.home;

import com.cyvizo.renderer.data.model.Template;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class HomeFragmentAction
implements Function1 {
    public final int actionId;
    public final HomeFragment fragment;

    public HomeFragmentAction(HomeFragment homeFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // actionId selects which HomeFragment callback receives the value
        switch (this.actionId) {
            case 0:
                return HomeFragment.onTemplateClicked(this.fragment, (Template)object);
            case 1: {
                // Unboxing a null Integer here throws NullPointerException.
                int position = (Integer)object;
                return HomeFragment.onTabPositionSelected(this.fragment, position);
            }
            case 2:
                return HomeFragment.onHomeEvent(this.fragment, (HomeUiEvent)object);
            case 3:
                return HomeFragment.onCategoriesLoaded(this.fragment, (List)object);
            case 4:
                return HomeFragment.onSelectedCategoryChanged(this.fragment, (Integer)object);
            case 5:
                return HomeFragment.onLoadingChanged(this.fragment, (Boolean)object);
            case 6:
                return HomeFragment.onErrorChanged(this.fragment, (String)object);
            // Any id outside 0 to 6 lands here, so a mistyped id reaches feedItemAt instead of
            // failing.
            default: {
                int position = (Integer)object;
                return HomeFragment.feedItemAt(this.fragment, position);
            }
        }
    }
}
