/*
 * Renders one frame on the IO dispatcher, then shows it in the preview and status text. Any
 * exception is written to the status text, and the UI is re-enabled whatever the outcome.
 */
package com.cyvizo.renderer

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TestActivity.renderFrameUi(templatePath: String, clips: ArrayList<*>) {
    try {
        val bitmap = withContext(Dispatchers.IO) {
            RenderFrameCoroutine(this@renderFrameUi, templatePath, clips, null).invokeSuspend(Unit) as android.graphics.Bitmap?
        }
        // A null bitmap leaves the preview and status text unchanged, with no error shown.
        if (bitmap != null) {
            ivPreview.setImageBitmap(bitmap)
            tvStatus.text = "Frame rendered: ${bitmap.width}x${bitmap.height}"
            Log.i("CyviZoRenderer", "RENDER_COMPLETE: frame ${bitmap.width}x${bitmap.height}")
        }
    } catch (e: Exception) {
        tvStatus.text = "Error: ${e.message}"
    } finally {
        setUiEnabled(true)
    }
}
