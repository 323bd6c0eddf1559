package com.cyvizo.renderer.ui.export

import java.io.File

/**
 * Returns a list of temp-cache absolute file paths for the current photo set, using the
 * pre-processed paths when they are still valid on disk, otherwise copying fresh.
 */
class TempFileResolver(private val viewModel: ExportViewModel) {
    suspend fun resolve(): List<String> {
        val preProcessed = viewModel.preProcessedImagePaths
        // One missing file forces a full recopy, so cached and fresh paths are never mixed.
        return if (preProcessed.isNullOrEmpty() || !preProcessed.all { File(it).exists() }) {
            viewModel.copyUrisToTempFiles()
        } else {
            preProcessed.toList()
        }
    }
}
