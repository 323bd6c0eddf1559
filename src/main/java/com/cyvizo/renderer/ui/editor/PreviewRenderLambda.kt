/*
 * Coroutine body that collects the fragment's preview renderer state and hands each value to a
 * PreviewCollector built with the fragment. It returns at once if the renderer or its state is
 * null.
 */
package com.cyvizo.renderer.ui.editor

import collector.PreviewCollector
import kotlinx.coroutines.CoroutineScope

class PreviewRenderLambda(
    private val fragment: EditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previewRenderer = this.fragment.previewRenderer ?: return
        val renderState = previewRenderer.renderState ?: return
        // Collects the renderer state until the coroutine is cancelled
        renderState.collect(PreviewCollector(2,
                this.fragment))
    }
}
