/*
 * Holds decrypted key bytes, comparing and hashing by array contents so equal bytes give equal
 * results.
 */
package com.cyvizo.renderer.security

data class AttestationResult(
    val keyBytes: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttestationResult) return false
        return keyBytes.contentEquals(other.keyBytes)
    }

    override fun hashCode(): Int = keyBytes.contentHashCode()
}
