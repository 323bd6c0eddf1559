/*
 * Logs an editor_started impression with the template's categories, using an empty list when the
 * lookup throws.
 */
package com.cyvizo.renderer.ui.editor

import kotlinx.coroutines.CoroutineScope

class TemplateCategoryLoader(private val viewModel: EditorViewModel) {

    suspend fun load(scope: CoroutineScope) {
        val categories = runCatching {
            viewModel.templateRepository.getTemplate(viewModel.templateId).categories
        }.getOrElse { emptyList() }

        viewModel.interactionLogger.logImpression(viewModel.templateId, "editor_started", categories)
    }
}
