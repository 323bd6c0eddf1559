/*
 * Forwards each click to one of four static handlers on PhotoPickerFragment, chosen by the mode
 * fixed at construction, and passes the clicked view through unchanged.
 */
package com.cyvizo.renderer.ui.picker;

import android.view.View;

public final class PhotoPickerClickListener implements View.OnClickListener {
    public final PhotoPickerFragment fragment;
    public final int mode;

    public PhotoPickerClickListener(PhotoPickerFragment photoPickerFragment, int mode) {
        this.mode = mode;
        this.fragment = photoPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PhotoPickerFragment photoPickerFragment = this.fragment;
        // Mode 0 is OK, 1 is grant permission and 2 is back. Every other value, not just 3, falls
        // through to the camera handler.
        switch (mode) {
            case 0:
                PhotoPickerFragment.onOkClick(photoPickerFragment, view);
                break;
            case 1:
                PhotoPickerFragment.onGrantPermissionClick(photoPickerFragment, view);
                break;
            case 2:
                PhotoPickerFragment.onBackClick(photoPickerFragment, view);
                break;
            default:
                PhotoPickerFragment.onCameraClick(photoPickerFragment, view);
                break;
        }
    }
}
