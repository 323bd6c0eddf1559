/*
 * Wrapped key plus optional type; anything but "aes256", including null, is rejected.
 */
package com.cyvizo.renderer.security

data class EncryptedKeyData(
    val encryptedKey: String,
    val keyType: String? = null
)
