/*
 * Prepares the editor's preview and reports progress from 5 to 100 with stage text. Two image
 * copies, at 720 and 1920, run in parallel while the template is taken from memory or else fetched
 * and decrypted. Image paths and the template are stored on the view model, and previewReady is
 * set only after both copies and the template step finish. The success, no-image and exception
 * paths each stop the trace.
 */
package com.cyvizo.renderer.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PreparePreviewJob(private val viewModel: EditorViewModel) {

    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.analyticsManager.logEvent("editor_opened", mapOf("template_id" to viewModel.templateId, "photo_count" to viewModel.photoUris.size))
            viewModel.perfTracer.start("preview_preparation", mapOf("template_id" to viewModel.templateId))
            viewModel._preparationProgress.value = 5
            viewModel._preparationStage.value = "Loading template..."

            // Both copies start in the caller's scope before the template step, so image work
            // overlaps with download and decryption.
            val resizedDeferred = scope.async { viewModel.copyUrisToTempFiles(720, "preview") }
            val uncroppedDeferred = scope.async { viewModel.copyUrisToTempFiles(1920, "export") }
            // Fall back to fetching and decrypting the template when it was not preloaded
            val memoryTemplate = viewModel.memoryTemplateLoader.awaitTemplate(viewModel.templateId)
                ?: run {
                    viewModel._preparationStage.value = "Verifying device..."
                    val template = viewModel.templateRepository.getTemplate(viewModel.templateId)
                    val videoUrl = template.encryptedTemplateUrl ?: throw IllegalStateException("Template has no encryptedTemplateUrl")
                    viewModel._preparationStage.value = "Decrypting template..."
                    val attestationResult = viewModel.decryptionKeyProvider.getKey(viewModel.templateId)
                    // copyOf hands the loader its own array, separate from attestationResult's
                    // bytes.
                    viewModel.memoryTemplateLoader.loadEncryptedTemplateToMemory(viewModel.templateId, videoUrl, attestationResult.keyBytes.copyOf())
                }
            viewModel.memoryTemplate = memoryTemplate
            // The template may still be null here, so audioTempPath can be null.
            viewModel.audioTempPath = memoryTemplate?.audioPath
            viewModel._preparationProgress.value = 40
            viewModel._preparationStage.value = "Processing images..."

            val resized = resizedDeferred.await()
            // With no usable image, the preview never becomes ready, progress stays at 40, and the
            // stage text is the only signal.
            if (resized.isEmpty()) {
                viewModel.crashReporter.log("EditorVM: No valid images")
                viewModel.perfTracer.stop("preview_preparation")
                viewModel._preparationStage.value = "No valid images"
                return
            }
            viewModel._preparationProgress.value = 70
            viewModel._preparationStage.value = "Setting up preview..."
            // The export copy is awaited only after the preview copy has images, and an empty
            // export list does not block readiness.
            val uncropped = uncroppedDeferred.await()
            viewModel._preparationProgress.value = 95
            viewModel.templateZipPath = null
            viewModel.resolvedImagePaths = resized
            viewModel.exportImagePaths = uncropped
            viewModel._preparationProgress.value = 100
            viewModel.perfTracer.stop("preview_preparation")
            // Set last, so observers see ready only after all paths above are stored.
            viewModel._previewReady.value = true
        } catch (e: kotlinx.coroutines.CancellationException) {
            // A closed screen is no failure: the trace is stopped and the cancellation goes on.
            viewModel.perfTracer.stop("preview_preparation")
            throw e
        } catch (e: Exception) {
            viewModel.perfTracer.stop("preview_preparation")
            viewModel.crashReporter.recordException("preparePreview failed", e)
            viewModel._preparationStage.value = "Failed to load preview"
        }
    }
}
