package com.cyvizo.renderer.ui.picker

import android.net.Uri

/**
 * A photo slot in the gallery grid.
 */
data class PhotoItem(val uri: Uri) : GalleryCell() {
    /**
     * Replaces the generated toString, printing Photo(...) instead of PhotoItem(...).
     */
    override fun toString(): String = "Photo(uri=$uri)"
}
