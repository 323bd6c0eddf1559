/*
 * Routes a view click to one of four EditorFragment static handlers, chosen by the kind passed at
 * construction, and passes the clicked view along.
 */
package com.cyvizo.renderer.ui.editor;

import android.view.View;

public final class EditorClickListener implements View.OnClickListener {
    public final int kind;
    public final EditorFragment fragment;

    public EditorClickListener(EditorFragment editorFragment, int kind) {
        this.kind = kind;
        this.fragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorFragment.onBackClicked(this.fragment, view);
                return;
            case 1:
                EditorFragment.onExportClicked(this.fragment, view);
                return;
            case 2:
                EditorFragment.onWatermarkDismissClicked(this.fragment, view);
                return;
            // Kind 3 and every unrecognized kind reach the music tab handler.
            default:
                EditorFragment.onMusicTabClicked(this.fragment, view);
                return;
        }
    }
}
