/*
 * Runs copyUrisToTempFiles with 720 and "preview", like the preview job's first copy.
 */
package com.cyvizo.renderer.ui.editor

class PreviewUriCopier(private val viewModel: EditorViewModel) {
    suspend fun copy() = viewModel.copyUrisToTempFiles(720, "preview")
}
