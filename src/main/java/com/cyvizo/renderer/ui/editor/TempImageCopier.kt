/*
 * Turns each photo URI into an EXIF-rotated JPEG at quality 95 in the cache's user_images folder
 * and returns the paths that succeeded. Failed or unloadable images are skipped, so the list can
 * be shorter than photoUris and its indices may not match.
 */
package com.cyvizo.renderer.ui.editor

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

class TempImageCopier(
    private val viewModel: EditorViewModel,
    private val filePrefix: String,
    private val maxSize: Int
) {

    suspend fun copy(): List<String> {
        val application = viewModel.getApplication<Application>()
        val cacheDir = File(application.cacheDir, "user_images")
        cacheDir.mkdirs()
        val paths = mutableListOf<String>()

        viewModel.photoUris.forEachIndexed { index, uriString ->
            try {
                val uri = Uri.parse(uriString)
                // The index plus current millis keeps names apart across runs, for example
                // preview_2_<millis>.jpg.
                val tempFile = File(cacheDir, "${filePrefix}_${index}_${System.currentTimeMillis()}.jpg")
                // A null bitmap skips this URI quietly, with no crash log.
                val original = viewModel.loadBitmapFromUri(application, uri, maxSize) ?: return@forEachIndexed
                val rotated = viewModel.applyExifRotation(application, uri, original)
                FileOutputStream(tempFile).use { out ->
                    rotated.compress(Bitmap.CompressFormat.JPEG, 95, out)
                }
                // If rotation returned a new bitmap, the original is freed here; if it returned
                // the same object, only the recycle below runs.
                if (rotated !== original) {
                    original.recycle()
                }
                rotated.recycle()
                paths.add(tempFile.absolutePath)
            } catch (e: Exception) {
                viewModel.crashReporter.recordException("Failed to process image $index", e)
            }
        }
        return paths
    }
}
