package com.cyvizo.renderer.ui.export

import render.service.RendererWrapper

/**
 * Owns the `renderState.collect { }` subscription and forwards each emitted state to
 * [RenderStateCollector].
 */
class ExportLaunchCoroutine(
    private val owner: RendererWrapper,
    private val viewModel: ExportViewModel,
) {
    suspend fun run() {
        // Suspends while the flow emits; cancelling the caller ends the subscription.
        owner.stateFlow.collect(RenderStateCollector(viewModel))
    }
}
