package com.cyvizo.renderer.ui.detail

/** Preview video download failed; [message] is surfaced to the user. */
data class ErrorState(val message: String) : SaveState() {
    /**
     * Shorter label than the generated data-class name, for logging.
     */
    override fun toString(): String = "Error(message=$message)"
}
