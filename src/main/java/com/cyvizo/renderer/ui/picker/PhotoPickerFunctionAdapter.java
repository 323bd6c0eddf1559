/*
 * Adapts a single Kotlin Function1 type to five PhotoPickerFragment callbacks selected by mode. It
 * casts the argument to what each callback expects and returns that callback's result.
 */
package com.cyvizo.renderer.ui.picker;

import android.net.Uri;

import java.util.List;

public final class PhotoPickerFunctionAdapter implements kotlin.jvm.functions.Function1 {
    public final PhotoPickerFragment fragment;
    public final int mode;

    public PhotoPickerFunctionAdapter(PhotoPickerFragment photoPickerFragment, int mode) {
        this.mode = mode;
        this.fragment = photoPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        PhotoPickerFragment photoPickerFragment = this.fragment;
        // Modes 0 and 1 take a List of gallery or selected photos, and modes 2 and 3 take a Uri
        // for a click or a selection-index lookup. Any other mode unboxes an Integer, so a null
        // argument there throws NullPointerException.
        switch (mode) {
            case 0:
                return PhotoPickerFragment.onGalleryPhotosChanged(photoPickerFragment, (List) obj);
            case 1:
                return PhotoPickerFragment.onSelectedPhotosChanged(photoPickerFragment, (List) obj);
            case 2:
                return PhotoPickerFragment.onPhotoClick(photoPickerFragment, (Uri) obj);
            case 3:
                return PhotoPickerFragment.getSelectionIndex(photoPickerFragment, (Uri) obj);
            default:
                return PhotoPickerFragment.onRemovePhoto(photoPickerFragment, ((Integer) obj).intValue());
        }
    }
}
