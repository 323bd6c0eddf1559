/*
 * One Kotlin Function1 class covers three ShareFragment callbacks. It picks one by the lambdaId
 * given at construction and passes that callback the single invoke argument.
 */
package com.cyvizo.renderer.ui.share;

import com.cyvizo.renderer.data.model.Template;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ShareFragmentInvoker implements Function1 {
    public final int lambdaId;
    public final ShareFragment fragment;

    public ShareFragmentInvoker(ShareFragment shareFragment, int lambdaId) {
        this.lambdaId = lambdaId;
        this.fragment = shareFragment;
    }

    // Dispatches to the ShareFragment callback selected by lambdaId.
    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the chosen callback's parameter type, so a mismatched id and
        // argument throws ClassCastException. Any id other than 0 or 1 goes to
        // onShareTargetSelected.
        switch (this.lambdaId) {
            case 0:
                return ShareFragment.onRecommendedLoaded(this.fragment, (List) obj);
            case 1:
                return ShareFragment.onRecommendedTemplateTapped(this.fragment, (Template) obj);
            default:
                return ShareFragment.onShareTargetSelected(this.fragment, (ShareTarget) obj);
        }
    }
}
