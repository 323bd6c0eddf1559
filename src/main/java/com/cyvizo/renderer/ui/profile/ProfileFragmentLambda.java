/*
 * Adapts one ProfileFragment callback per instance to Kotlin's one-argument function type, with
 * caseId choosing the target.
 */
package com.cyvizo.renderer.ui.profile;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProfileFragmentLambda implements Function1 {
    public final int caseId;
    public final ProfileFragment fragment;

    public ProfileFragmentLambda(ProfileFragment profileFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = profileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // caseId 0 treats the argument as a String menu item; any other value, such as 1, treats
        // it as a List of profile items.
        switch (this.caseId) {
            case 0:
                return ProfileFragment.onMenuItemSelected(this.fragment, (String) obj);
            default:
                return ProfileFragment.onProfileItems(this.fragment, (List) obj);
        }
    }
}
