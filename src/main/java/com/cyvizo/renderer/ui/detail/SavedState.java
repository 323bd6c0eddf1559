/*
 * Holds one shared instance of the saved state, created when the class is initialized.
 */
package com.cyvizo.renderer.ui.detail;

public final class SavedState extends SaveState {
    public static final SavedState INSTANCE;

    static {
        SavedState instance = new SavedState();
        INSTANCE = instance;
    }

}
