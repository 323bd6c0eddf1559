/*
 * Keeps suspension state for SearchViewModel.performSearch so a suspended search can resume.
 */
package com.cyvizo.renderer.ui.search;

public final class PerformSearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public String query;
    public SearchViewModel model;
    public final SearchViewModel viewModel;
    public Object result;

    public PerformSearchContinuation(final SearchViewModel viewModel, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting label's sign bit before re-entering performSearch with this object marks the
        // call as a resumption, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.performSearch(null, this);
    }
}
