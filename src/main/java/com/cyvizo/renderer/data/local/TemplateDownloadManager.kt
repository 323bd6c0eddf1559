package com.cyvizo.renderer.data.local

import android.content.Context
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.data.api.CyviZoApi
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads and caches template ZIP files. Skips download if a
 * cached copy already exists on disk.
 *
 * All download operations are instrumented:
 * - Perf trace: "template_download" (start → success/failure)
 * - Events: template_download_started, template_download_completed, template_download_failed
 */
class TemplateDownloadManager(
    @ApplicationContext private val context: Context,
    private val api: CyviZoApi,
    private val perfTracer: PerfTracer,
    private val analyticsManager: AnalyticsManager
) {

    /**
     * A getter rather than a field, so mkdirs() runs on every access and recreates the directory
     * if the system has cleared the app cache.
     */
    private val cacheDir: File
        get() = File(context.cacheDir, "templates").also { it.mkdirs() }

    /**
     * Download a template ZIP. Returns the local file path.
     * Skips if a cached copy exists for [templateId].
     */
    suspend fun downloadTemplate(templateId: String, downloadUrl: String): String {
        // Started before the cache check so that both the cache-hit path and the network path stop
        // the same trace.
        perfTracer.start("template_download", mapOf("template_id" to templateId))

        // Check cache first
        val cached = getCachedTemplatePath(templateId)
        if (cached != null) {
            analyticsManager.logEvent("template_download_completed", mapOf("template_id" to templateId, "source" to "cache"))
            perfTracer.putAttribute("template_download", "source", "cache")
            perfTracer.stop("template_download")
            return cached
        }

        analyticsManager.logEvent("template_download_started", mapOf("template_id" to templateId))

        // Network reads and file writes block, so they run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val targetFile = File(cacheDir, "$templateId.zip")
            // Bytes go to a .tmp name first, so an interrupted copy never appears as
            // "$templateId.zip", which counts as cached just by existing.
            val tmpFile = File(cacheDir, "$templateId.zip.tmp")

            try {
                perfTracer.putAttribute("template_download", "source", "network")
                val response = api.downloadFile(downloadUrl)
                val body = response.body()
                    ?: throw IllegalStateException("Empty response body for template $templateId")

                // use() closes both streams even when the copy throws.
                body.byteStream().use { input ->
                    tmpFile.outputStream().use { output ->
                        input.copyTo(output, bufferSize = 8192)
                    }
                }

                // Rename tmp → final
                tmpFile.renameTo(targetFile)

                analyticsManager.logEvent("template_download_completed", mapOf(
                    "template_id" to templateId, "source" to "network", "size_bytes" to targetFile.length()
                ))
                perfTracer.stop("template_download")
                targetFile.absolutePath
            } catch (e: Exception) {
                analyticsManager.logEvent("template_download_failed", mapOf(
                    "template_id" to templateId, "error" to (e.message ?: "Unknown")
                ))
                // The partial file is removed before rethrowing, so a retry starts from an empty
                // file.
                tmpFile.delete()  // Clean up partial download
                perfTracer.stop("template_download")
                throw e
            }
        }
    }

    /** Returns the absolute path to a cached template ZIP, or null if not cached. */
    fun getCachedTemplatePath(templateId: String): String? {
        val file = File(cacheDir, "$templateId.zip")
        // Only existence is checked. A final .zip is only produced by renaming a fully written
        // .tmp file.
        return if (file.exists()) file.absolutePath else null
    }

    /** Check if a template ZIP is cached locally. */
    fun isTemplateCached(templateId: String): Boolean {
        return File(cacheDir, "$templateId.zip").exists()
    }

    /** Remove all cached template ZIPs. */
    fun clearCache() {
        // Deletes every file in the directory, .tmp files included. Returns without deleting
        // anything if the listing is null.
        cacheDir.listFiles()?.forEach { it.delete() }
    }

    /** Get total size of cached templates in bytes. */
    fun getCacheSize(): Long {
        // Counts every file in the directory, .tmp included. Gives 0 when the listing is null.
        return cacheDir.listFiles()?.sumOf { it.length() } ?: 0L
    }
}
