/*
 * Adapts one ExportFragment handler to a single-argument Kotlin function, so an observer can
 * forward emitted values to the handler selected by a numeric id.
 */
package com.cyvizo.renderer.ui.export;

import com.cyvizo.renderer.data.model.RenderState;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback implements Function1 {
    public final int callbackId;
    public final ExportFragment fragment;

    public FragmentCallback(ExportFragment exportFragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = exportFragment;
    }

    // Routes the observed value to the fragment handler selected by callbackId.
    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 1 expect a Float and a RenderState; every other id is treated as a String, and
        // a value of the wrong type fails with ClassCastException.
        switch (this.callbackId) {
            case 0:
                return ExportFragment.handleProgress(this.fragment, (Float) obj);
            case 1:
                return ExportFragment.handleRenderState(this.fragment, (RenderState) obj);
            default:
                return ExportFragment.handleShareNavigation(this.fragment, (String) obj);
        }
    }
}
