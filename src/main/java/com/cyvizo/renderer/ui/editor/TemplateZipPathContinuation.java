/*
 * Carries resume state for the suspend function EditorViewModel.getTemplateZipPath.
 */
package com.cyvizo.renderer.ui.editor;

import kotlin.coroutines.Continuation;

public final class TemplateZipPathContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EditorViewModel viewModel;

    public TemplateZipPathContinuation(EditorViewModel editorViewModel, Continuation completion) {
        super(completion);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the sign bit that Kotlin uses to mark a resumed call,
        // then re-enters getTemplateZipPath with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getTemplateZipPath(null, this);
    }
}
