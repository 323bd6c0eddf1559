/*
 * Runs copyUrisToTempFiles with 1920 and "export", like the preview job's second copy.
 */
package com.cyvizo.renderer.ui.editor

class ExportUriCopier(private val viewModel: EditorViewModel) {
    suspend fun copy() = viewModel.copyUrisToTempFiles(1920, "export")
}
