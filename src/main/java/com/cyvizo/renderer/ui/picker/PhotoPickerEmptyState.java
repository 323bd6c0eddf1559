package com.cyvizo.renderer.ui.picker;

public final class PhotoPickerEmptyState extends PhotoPickerState {
    /**
     * The only instance. The class has no state and keeps identity equality.
     */
    public static final PhotoPickerEmptyState INSTANCE = new PhotoPickerEmptyState();
}
