package com.cyvizo.renderer.ui.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The editor's state collectors for one STARTED period of its view: the live preview's state.
 */
class EditorStateCollector(private val fragment: EditorFragment) {
    fun collect(scope: CoroutineScope) {
        scope.launch(block = PreviewRenderLambda(fragment))
    }
}
