package com.cyvizo.renderer.ui.picker

/**
 * The grid's first cell, which opens the camera.
 */
object CameraCell : GalleryCell()
