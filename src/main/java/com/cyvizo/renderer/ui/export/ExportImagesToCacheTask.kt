/*
 * Writes each photo URI as a rotated JPEG into the cache and returns the paths written. A URI
 * whose bitmap is null or that throws gives no path, so the list can be shorter than the input.
 */
package com.cyvizo.renderer.ui.export

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Loads each photo, applies EXIF rotation, and writes a quality-95 JPEG
 * into `cacheDir/user_images/`. Returns the absolute paths of the files actually created — failed
 * entries are skipped.
 */
class ExportImagesToCacheTask(private val viewModel: ExportViewModel) {
    suspend fun run(): List<String> {
        val context = viewModel.getApplication<Application>()
        val imagesDir = File(context.cacheDir, "user_images").apply { mkdirs() }
        return viewModel.photoUris.mapIndexedNotNull { index, uriString ->
            try {
                val uri = Uri.parse(uriString)
                // The index plus current milliseconds keeps names apart across runs, e.g. index 2
                // gives export_img_2_<millis>.jpg.
                val dest = File(imagesDir, "export_img_${index}_${System.currentTimeMillis()}.jpg")
                val bitmap = viewModel.loadBitmapFromUri(context, uri) ?: return@mapIndexedNotNull null
                val rotated = viewModel.applyExifRotation(context, uri, bitmap)
                dest.outputStream().use { out ->
                    rotated.compress(Bitmap.CompressFormat.JPEG, 95, out)
                }
                // Identity check so the same bitmap object is not recycled twice when rotation
                // returns it unchanged.
                if (rotated !== bitmap) bitmap.recycle()
                rotated.recycle()
                dest.absolutePath
            } catch (e: Exception) {
                // The exception is reported and mapped to null, so one bad image skips only
                // itself.
                viewModel.crashReporter.recordException("Failed to process image $index", e)
                null
            }
        }
    }
}
