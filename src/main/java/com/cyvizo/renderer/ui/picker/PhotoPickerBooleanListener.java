/*
 * Routes a boolean activity result to PhotoPickerFragment. One class serves two registrations,
 * told apart by mode: mode 0 goes to onPermissionResult, and any other value goes to
 * onTakePictureResult.
 */
package com.cyvizo.renderer.ui.picker;

public final class PhotoPickerBooleanListener implements androidx.activity.result.ActivityResultCallback<Object> {
        public final PhotoPickerFragment fragment;
        public final int mode;

        public PhotoPickerBooleanListener(PhotoPickerFragment photoPickerFragment, int mode) {
                this.mode = mode;
                this.fragment = photoPickerFragment;
        }

        @Override
        public final void onActivityResult(Object obj) {
                int mode = this.mode;
                PhotoPickerFragment photoPickerFragment = this.fragment;
                // The result is cast to Boolean, so using this with a contract that yields another
                // result type throws ClassCastException here.
                switch (mode) {
                        case 0:
                                PhotoPickerFragment.onPermissionResult(photoPickerFragment, (Boolean) obj);
                                return;
                        default:
                                PhotoPickerFragment.onTakePictureResult(photoPickerFragment, (Boolean) obj);
                                return;
                }
        }
}
