/*
 * Runs one load of the detail page: it raises the loading flag and clears the old error, fetches
 * the template by templateId, publishes it, then logs the view to three sinks. Any exception in
 * the try lands in the catch, including one from logging, which arrives after the template is
 * already published.
 */
package com.cyvizo.renderer.ui.detail

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the page's template into the view model and records that it was viewed.
 */
internal class FetchTemplateDetailCoroutine(
    private val viewModel: TemplateDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._isLoading.value = true
        viewModel._error.value = null
        try {
            val template = viewModel.repository.getTemplate(viewModel.templateId)
            viewModel._template.value = template
            viewModel.analyticsManager.logEvent("template_viewed", mapOf("template_id" to template.id))
            viewModel.metaEventsManager.logContentViewed(template.id)
            viewModel.interactionLogger.logImpression(template.id, "detail_view", template.categories)
        } catch (e: Exception) {
            viewModel.crashReporter.recordException("Template detail load failed", e)
            viewModel._error.value = e.message ?: "Failed to load template"
        } finally {
            // This runs in finally so that loading clears on both success and failure.
            viewModel._isLoading.value = false
        }
    }
}
