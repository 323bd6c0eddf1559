package com.cyvizo.renderer.ui.picker

/**
 * A cell of the gallery grid: the camera cell ([CameraCell]) or a photo ([PhotoItem]).
 */
sealed class GalleryCell
