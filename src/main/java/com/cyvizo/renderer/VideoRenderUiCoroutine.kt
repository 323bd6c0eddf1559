/*
 * Renders a video on the IO dispatcher and reports the outcome in the status text and log. A
 * result of 0 means success; any other code triggers a lookup of the native error message. The
 * progress bar is hidden and the UI re-enabled in every case, including when an exception is
 * thrown.
 */
package com.cyvizo.renderer

import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TestActivity.renderVideoUi(outputPath: String, projectPath: String, clips: List<String>) {
    try {
        val result = withContext(Dispatchers.IO) {
            RenderVideoCoroutine(null, this@renderVideoUi, projectPath, outputPath, clips).invokeSuspend(Unit) as Int
        }
        if (result == 0) {
            tvStatus.text = "Video saved: $outputPath"
            Log.i("CyviZoRenderer", "RENDER_COMPLETE: $outputPath")
        } else {
            // A fresh native handle is created only to read the last error message
            val errorHandle = renderer.nativeCreate(projectPath)
            // A zero handle means none was created, so the message falls back to "unknown" and
            // there is nothing to release.
            val errorMsg = if (errorHandle != 0L) {
                val msg = renderer.nativeGetLastError(errorHandle)
                // Released right after reading, so this extra handle lives only for the lookup.
                renderer.nativeRelease(errorHandle)
                msg
            } else "unknown"
            tvStatus.text = "Video render error $result: $errorMsg"
            android.util.Log.e("CyviZoRenderer", "RENDER_ERROR: code=$result msg=$errorMsg")
        }
    } catch (e: Exception) {
        tvStatus.text = "Error: ${e.message}"
        android.util.Log.e("CyviZoRenderer", "RENDER_ERROR: ${e.message}", e)
    } finally {
        progressBar.visibility = View.GONE
        setUiEnabled(true)
    }
}
