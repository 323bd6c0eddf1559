package com.cyvizo.renderer.ui.editor;

import android.view.View;
import android.widget.AdapterView;

import m.C0_2;
import m.q0_2;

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

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Kind 0 requires an EditorFragment target, and every other kind requires a C0_2.
        switch (this.kind) {
            case 0:
                EditorFragment editorFragment = (EditorFragment) this.target;
                // The position indexes getResolutionOptions() directly, so the spinner must list
                // the options in the same order. A position past the end of the array throws.
                editorFragment.getViewModel().setResolution(editorFragment.getViewModel().getResolutionOptions()[position]);
                return;
            default:
                // -1 is AdapterView's invalid position, and nothing changes for it.
                if (position != -1) {
                    q0_2 listView = ((C0_2) this.target).I;
                    // The field may be null, and then the selection is left as it is.
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView parent) {
    }
}
