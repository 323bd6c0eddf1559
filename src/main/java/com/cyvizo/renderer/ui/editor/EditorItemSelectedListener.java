/*
 * Maps a spinner selection to the editor's resolution. With kind 0, the chosen position indexes
 * the view model's resolution options, and that option becomes the current resolution.
 */
package com.cyvizo.renderer.ui.editor;

import android.view.View;
import android.widget.AdapterView;


public final class EditorItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public EditorItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void clearSelection(AdapterView parent) {
    }

    private final void resetSelection(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Kind 0 requires an EditorFragment target; any other kind does nothing.
        switch (this.kind) {
            case 0:
                EditorFragment editorFragment = (EditorFragment) this.target;
                // The position must lie within the options array. For example, position 2 with
                // three options selects the third, while a spinner with more entries than the
                // array throws ArrayIndexOutOfBoundsException.
                editorFragment.getViewModel().setResolution(editorFragment.getViewModel().getResolutionOptions()[position]);
                return;
            default:
                return;
        }
    }

    /**
     * Clearing the selection leaves the current resolution unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
