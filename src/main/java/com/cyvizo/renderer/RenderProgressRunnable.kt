/*
 * Shows a render fraction as a whole percent on the activity's progress bar and status text.
 */
package com.cyvizo.renderer

class RenderProgressRunnable(
    private val activity: TestActivity,
    private val progress: Float
) : Runnable {
    override fun run() {
        // toInt truncates, so 0.456 becomes 45 and not 46.
        val pct = (progress * 100).toInt()
        activity.progressBar.progress = pct
        activity.tvStatus.text = "Rendering: $pct%"
    }
}
