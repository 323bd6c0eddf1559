/*
 * Adapts five EditorFragment static callbacks to a Kotlin one-argument function, so one class can
 * serve several observers. The kind fixed at construction picks the callback, and the argument is
 * cast to the type that callback takes, so a wrong type throws ClassCastException.
 */
package com.cyvizo.renderer.ui.editor;

public final class EditorCallbackAdapter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final EditorFragment fragment;

    public EditorCallbackAdapter(EditorFragment editorFragment, int kind) {
        this.kind = kind;
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EditorFragment.navigateToExportIfReady(this.fragment, (Boolean) obj);
            case 1:
                return EditorFragment.onPreviewReady(this.fragment, (Boolean) obj);
            case 2:
                return EditorFragment.updatePreparationProgress(this.fragment, (Integer) obj);
            case 3:
                return EditorFragment.updatePreparationStage(this.fragment, (String) obj);
            default:
                // Any kind other than 0 to 3 lands here, and a null argument fails when it is
                // unboxed.
                return EditorFragment.onPhotoSlotSelected(this.fragment, ((Integer) obj).intValue());
        }
    }
}
