package com.cyvizo.renderer.ui.detail;

/**
 * A preview save: DownloadingState, SavedState or ErrorState. TemplatePageFunction casts any kind
 * not in 0–2 to this type.
 */
public abstract class SaveState {
}
