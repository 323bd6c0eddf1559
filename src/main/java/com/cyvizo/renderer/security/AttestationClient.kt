/*
 * Fetches a server challenge, builds a keystore attestation key pair bound to it, sends the Base64
 * certificate chain with the template id, and RSA-decrypts the returned key into raw bytes. All
 * network and keystore work runs on the IO dispatcher, and the attestation key is deleted after
 * decryption. The flow is timed under one tracer name, tagged success true or false before
 * stopping.
 */
package com.cyvizo.renderer.security

import android.util.Base64
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.data.api.CyviZoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttestationClient(
    private val api: CyviZoApi,
    private val keystoreManager: KeystoreManager,
    private val perfTracer: PerfTracer
) {

    suspend fun attestAndGetKey(templateId: String): AttestationResult {
        perfTracer.start("attestation_flow", mapOf("template_id" to templateId))
        try {
            val result = withContext(Dispatchers.IO) {
                // 1. Get challenge from server
                val challengeResponse = api.getAttestationChallenge()
                val challengeBase64 = challengeResponse.data.challenge
                // The challenge is parsed as hex, not Base64, so any non-hex pair makes toInt
                // throw NumberFormatException.
                val challengeBytes = hexToBytes(challengeBase64)

                // 2. Generate attestation key pair with challenge
                val certChain = keystoreManager.generateAttestationKeyPair(challengeBytes)

                // 3. Send cert chain to server
                val certChainBase64 = certChain.map { Base64.encodeToString(it, Base64.NO_WRAP) }
                val encryptedResponse = api.getEncryptedKey(
                    AttestationKeyRequest(
                        certChain = certChainBase64,
                        templateId = templateId
                    )
                )

                val encryptedKeyBase64 = encryptedResponse.data.encryptedKey
                val keyType = encryptedResponse.data.keyType
                val encryptedKeyBytes = Base64.decode(encryptedKeyBase64, Base64.DEFAULT)

                // 4. RSA-decrypt to get AES key
                val keyBytes = keystoreManager.rsaDecrypt(encryptedKeyBytes)

                // 5. Delete attestation key
                keystoreManager.deleteAttestationKey()

                // Validate key type matches expected algorithm
                if (keyType != "aes256") {
                    // A null keyType also fails this check, and the key bytes are zeroed before
                    // the throw so the rejected key does not stay in memory.
                    keyBytes.fill(0)
                    throw IllegalStateException("Expected aes256 key type but got: $keyType")
                }

                AttestationResult(keyBytes = keyBytes)
            }
            perfTracer.putAttribute("attestation_flow", "success", "true")
            perfTracer.stop("attestation_flow")
            return result
        } catch (e: Exception) {
            // Any failure, including the key-type check, is tagged false and the span is stopped
            // before rethrowing, so a started span is not left open.
            perfTracer.putAttribute("attestation_flow", "success", "false")
            perfTracer.stop("attestation_flow")
            throw e
        }
    }

    private fun hexToBytes(hex: String): ByteArray {
        val len = hex.length / 2
        val bytes = ByteArray(len)
        for (i in 0 until len) {
            // Each two-character pair is read in base 16. For example, "0aff" gives 10 and then
            // 255, which toByte wraps to -1. An odd trailing character is dropped.
            bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return bytes
    }
}
