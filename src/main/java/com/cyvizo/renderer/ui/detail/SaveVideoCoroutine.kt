/*
 * Inserts a MediaStore video entry, then streams the URL's bytes into it on the IO dispatcher
 * while posting percentages to _saveState. After returning from IO it sets SavedState or
 * ErrorState with value rather than postValue. A null insert, a network error or a write error all
 * end in the same catch.
 */
package com.cyvizo.renderer.ui.detail

import android.content.ContentValues
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Downloads the preview video into the gallery (Movies/CyviZo), reporting progress in percent,
 * then done or the error.
 */
internal class SaveVideoCoroutine(
    private val viewModel: TemplateDetailViewModel,
    private val videoUrl: String,
    private val templateName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                val resolver = viewModel.application.contentResolver
                val values = ContentValues().apply {
                    // The millisecond timestamp keeps repeated saves of one template distinct, for
                    // example "Intro 123456789.mp4".
                    put(MediaStore.Video.Media.DISPLAY_NAME, "$templateName ${System.currentTimeMillis()}.mp4")
                    put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                    put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/CyviZo")
                }
                val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("Gallery unavailable")
                val connection = URL(videoUrl).openConnection()
                // This is -1 when the server sends no length; the guard below then posts no
                // progress at all.
                val total = connection.contentLengthLong
                connection.getInputStream().use { input ->
                    resolver.openOutputStream(uri)!!.use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            // read returns -1 at the end of the stream.
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            // The multiply happens in Long before the divide, so 500,000 of
                            // 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25. postValue is used
                            // because this runs off the main thread, and LiveData may drop
                            // intermediate values.
                            if (total > 0) viewModel._saveState.postValue(DownloadingState((done * 100 / total).toInt()))
                        }
                    }
                }
            }
            viewModel._saveState.value = SavedState.INSTANCE
        } catch (e: Exception) {
            viewModel.crashReporter.recordException("Preview save failed", e)
            // A null message falls back to "Download failed".
            viewModel._saveState.value = ErrorState(e.message ?: "Download failed")
        }
    }
}
