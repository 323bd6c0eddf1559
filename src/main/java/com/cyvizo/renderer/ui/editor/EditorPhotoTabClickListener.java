/*
 * Forwards a click to EditorFragment.onPhotoTabClicked, which takes no fragment instance.
 */
package com.cyvizo.renderer.ui.editor;

import android.view.View;

public final class EditorPhotoTabClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EditorFragment.onPhotoTabClicked(view);
    }
}
