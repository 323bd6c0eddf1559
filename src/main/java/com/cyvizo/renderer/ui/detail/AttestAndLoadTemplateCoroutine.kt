package com.cyvizo.renderer.ui.detail

import com.cyvizo.renderer.data.model.Template
import kotlinx.coroutines.CoroutineScope

/**
 * Gets the template's key by attestation and decrypts the template into memory ahead of use. A
 * failure is only reported; the editor loads the template again when it needs it.
 */
internal class AttestAndLoadTemplateCoroutine(
    private val template: Template,
    private val scope: CoroutineScope,
    private val viewModel: TemplateDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val url = template.encryptedTemplateUrl ?: return
        val key = DecryptionKeyFetcher(viewModel).fetch() ?: return
        try {
            viewModel.memoryTemplateLoader.loadEncryptedTemplateToMemory(template.id, url, key.keyBytes)
        } catch (e: Exception) {
            viewModel.crashReporter.recordException("Template pre-load failed", e)
        }
    }
}
