package com.cyvizo.renderer.ui.detail

/** Preview video is downloading; [progress] in percent. */
data class DownloadingState(val progress: Int) : SaveState() {
    /**
     * Shorter label than the generated data-class name, for logging.
     */
    override fun toString(): String = "Downloading(progress=$progress)"
}
