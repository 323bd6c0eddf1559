package com.cyvizo.renderer.ui.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class EditorFragmentCollector(private val fragment: EditorFragment) {

    // Restarts the editor's collectors each time the view lifecycle reaches STARTED.
    suspend fun collect() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new state collector is built on each restart and is cancelled whenever the view
            // drops below STARTED.
            EditorStateCollector(fragment).collect(this)
        }
    }
}
