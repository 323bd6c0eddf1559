package com.cyvizo.renderer.ui.detail

import com.cyvizo.renderer.security.AttestationResult

/**
 * Fetches the decryption key for the current template.
 */
internal class DecryptionKeyFetcher(private val viewModel: TemplateDetailViewModel) {

    /**
     * Return the decryption key for the current template, or null if fetching fails.
     */
    suspend fun fetch(): AttestationResult? = try {
        // Any other Exception thrown by getKey becomes a null result instead of propagating to
        // the caller; a cancellation goes on.
        viewModel.decryptionKeyProvider.getKey(viewModel.templateId)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
