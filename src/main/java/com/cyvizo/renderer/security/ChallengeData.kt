/*
 * Carries the server challenge string that AttestationClient decodes as hex.
 */
package com.cyvizo.renderer.security

data class ChallengeData(
    val challenge: String
)
