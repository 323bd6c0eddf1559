/*
 * Holds the state of ExportFragment.showTip while it is suspended: the spilled fragment, the last
 * result and the current label.
 */
package com.cyvizo.renderer.ui.export;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ShowTipContinuation extends ContinuationImpl {
    public ExportFragment spilledFragment;
    public Object result;
    public int label;
    public final ExportFragment fragment;

    public ShowTipContinuation(ExportFragment exportFragment, Continuation continuation) {
        super(continuation);
        this.fragment = exportFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters showTip with this continuation as its
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.showTip(this);
    }
}
