package com.cyvizo.renderer.ui.picker;

/**
 * Base of the picker states. It declares no members, and PhotoPickerEmptyState extends it.
 */
public abstract class PhotoPickerState {
}
