/*
 * Request body pairing the Base64 certificate chain with a template id.
 */
package com.cyvizo.renderer.security

data class AttestationKeyRequest(
    val certChain: List<String>,
    val templateId: String
)
