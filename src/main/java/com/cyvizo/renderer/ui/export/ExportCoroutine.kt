/*
 * Runs one video export for an ExportViewModel, reading inputs from it and writing state, paths
 * and the renderer back to it. The template is loaded into memory while images are resolved in
 * parallel. The images are then rendered to an mp4 in the app cache, analytics are logged, the
 * file is saved to the gallery and the share screen is triggered. run wraps export so that cleanUp
 * releases the renderer and deletes temporary images whether export returns or throws. Failures of
 * template loading, image resolution or rendering each set an Error state and return without
 * throwing; cancellation is rethrown.
 */
package com.cyvizo.renderer.ui.export

import android.app.Application
import com.cyvizo.renderer.data.model.RenderState
import com.cyvizo.renderer.ui.editor.EditorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import render.service.RenderFromFdAction
import render.service.RendererWrapper
import com.cyvizo.renderer.renderer.RenderService
import java.io.File

class ExportCoroutine(private val model: ExportViewModel) {
    /**
     * Whatever export throws, including cancellation, is rethrown unchanged after cleanup, so the
     * caller sees the same failure.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            export(scope)
        } catch (throwable: Throwable) {
            cleanUp()
            throw throwable
        }
        cleanUp()
    }

    /**
     * Works even if rendering never started, because the wrapper is null-checked; clearing the
     * field keeps a later call from releasing the same renderer twice.
     */
    private fun cleanUp() {
        model.rendererWrapper?.release()
        model.rendererWrapper = null
        model.deleteTempImages()
    }

    private suspend fun export(scope: CoroutineScope) {
        // Preparing is shown before any loading begins, so the UI reflects the export at once.
        model._renderState.value = RenderState.Preparing
        val startTime = System.currentTimeMillis()

        try {
            model.analyticsManager.logEvent(
                "export_started",
                mapOf(
                    "template_id" to model.templateId,
                    "resolution" to (model.savedStateHandle.get<String>("resolution") ?: "1080P"),
                    "watermark_enabled" to model.watermarkEnabled,
                    "photo_count" to model.photoUris.size
                )
            )
            model.perfTracer.start("video_export")

            // Image resolution runs concurrently with template loading and is only awaited once
            // the template is in memory.
            val imageJob = scope.async {
                TempFileResolver(model).resolve()
            }

            // A null result means no preloaded template exists, which selects the
            // fetch-and-decrypt branch below.
            val preloadedTemplate = model.memoryTemplateLoader.awaitTemplate(model.templateId)
            try {
                // Without a preloaded template, fetch the encrypted one and decrypt it into memory
                model.memoryTemplate = preloadedTemplate
                    ?: run {
                        val template = model.templateRepository.getTemplate(model.templateId)
                        val encryptedUrl = template.encryptedTemplateUrl
                            ?: throw IllegalStateException("Template has no encrypted URL")
                        // The loader receives a copy of the key bytes, so whatever it does with
                        // that array leaves record.keyBytes unchanged.
                        val record = model.decryptionKeyProvider.getKey(model.templateId)
                        model.memoryTemplateLoader.loadEncryptedTemplateToMemory(
                            model.templateId, encryptedUrl, record.keyBytes.copyOf()
                        )
                    }
            } catch (e: Exception) {
                model.crashReporter.recordException("Template loading failed during export", e)
                model.perfTracer.stop("video_export")
                model.analyticsManager.logEvent(
                    "export_failed",
                    mapOf(
                        "template_id" to model.templateId,
                        "error" to (e.message ?: "Template load failed"),
                        "resolution" to (model.savedStateHandle.get<String>("resolution") ?: "1080P")
                    )
                )
                model._renderState.setValue(RenderState.Error("Template loading failed: ${e.message}"))
                return
            }

            val imagePaths = imageJob.await()
            // When preProcessedImagePaths is set, nothing is recorded as temporary, so cleanup
            // only targets images resolved in this run.
            model.tempImagePaths = if (model.preProcessedImagePaths != null) emptyList() else imagePaths

            // An empty list means no usable image, for example when every selected photo failed to
            // resolve; rendering is skipped.
            if (imagePaths.isEmpty()) {
                model.perfTracer.stop("video_export")
                model.analyticsManager.logEvent(
                    "export_failed",
                    mapOf(
                        "template_id" to model.templateId,
                        "error" to "No valid images",
                        "resolution" to (model.savedStateHandle.get<String>("resolution") ?: "1080P")
                    )
                )
                model._renderState.value = RenderState.Error("No valid images")
                return
            }

            // mkdirs leaves an existing directory untouched; the millisecond timestamp gives each
            // export its own file name.
            val exportDir = File(model.getApplication<Application>().cacheDir, "exports").apply { mkdirs() }
            val outputPath = File(
                exportDir,
                "template_${System.currentTimeMillis()}.mp4"
            ).absolutePath
            // The path is stored before rendering, so the model knows the target file even if the
            // render later fails.
            model.cachedVideoPath = outputPath

            val renderer = RendererWrapper()
            model.rendererWrapper = renderer
            // The service follows the renderer's state flow for the length of this render.
            RenderService.follow(model.getApplication(), renderer.stateFlow)
            // Runs alongside the render and is cancelled once the render returns
            val activity = ExportLaunchCoroutine(renderer, model)
            val activityJob = scope.launch { activity.run() }
            // The resolution chosen in the editor sets the output size.
            val (exportWidth, exportHeight) = EditorViewModel.resolutionMap.getValue(model.savedStateHandle.get<String>("resolution") ?: "1080P")
            // memoryTemplate is non-null here because the template step either assigned it or
            // returned early.
            val renderRequest = RenderFromFdAction(
                renderer,
                model.memoryTemplate!!.fd,
                model.decryptionKey,
                imagePaths,
                exportWidth,
                exportHeight,
                model.watermarkEnabled,
                outputPath,
                null
            )
            @Suppress("UNCHECKED_CAST")
            val result = withContext(renderer.context, renderRequest as suspend CoroutineScope.() -> String?)
            activityJob.cancel()

            if (result == null) {
                model.perfTracer.stop("video_export")
                // If a Cancelled or Error state was already set while rendering, it is kept and no
                // second failure event is logged.
                when (model._renderState.value) {
                    is RenderState.Cancelled -> {}
                    is RenderState.Error -> {}
                    else -> {
                        model.analyticsManager.logEvent(
                            "export_failed",
                            mapOf(
                                "template_id" to model.templateId,
                                "error" to "Render returned null",
                                "resolution" to (model.savedStateHandle.get<String>("resolution") ?: "1080P")
                            )
                        )
                        model._renderState.value = RenderState.Error("Render failed")
                    }
                }
                return
            }

            // The output path is published before the tracer stops and completion is logged.
            model._outputPath.value = result
            model.perfTracer.stop("video_export")

            val duration = System.currentTimeMillis() - startTime
            model.analyticsManager.logEvent(
                "export_completed",
                mapOf(
                    "template_id" to model.templateId,
                    "duration_ms" to duration,
                    "resolution" to (model.savedStateHandle.get<String>("resolution") ?: "1080P"),
                    "watermark_enabled" to model.watermarkEnabled
                )
            )

            model.metaEventsManager.logExportCompleted(model.templateId, duration)
            model.interactionLogger.logImpression(model.templateId, "export_completed", model.templateCategories)

            // Saving to the gallery happens on the IO dispatcher.
            val shareUri = withContext(Dispatchers.IO) {
                SaveToGalleryAction(model, result, null).invokeSuspend(Unit) as String?
            }
            // If no gallery URI comes back, navigation falls back to the cache file path.
            model._navigateToShare.postValue(shareUri ?: result)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // A cancelled export was reported by cancelExport; it is not a failure.
            model.perfTracer.stop("video_export")
            // Rethrowing lets cancellation propagate to the caller; run still performs cleanup on
            // the way out.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed image job rethrown by await, is recorded,
            // logged as export_failed and shown as an Error state.
            model.perfTracer.stop("video_export")
            model.crashReporter.recordException("export failed", e)
            model.analyticsManager.logEvent(
                "export_failed",
                mapOf(
                    "template_id" to model.templateId,
                    "error" to (e.message ?: "Unknown"),
                    "resolution" to (model.savedStateHandle.get<String>("resolution") ?: "1080P")
                )
            )
            model._renderState.postValue(RenderState.Error(e.message ?: "Unknown error"))
        }
    }
}
