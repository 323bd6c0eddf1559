package com.cyvizo.renderer.security

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.security.keystore.StrongBoxUnavailableException

import androidx.annotation.Keep

import java.security.KeyPairGenerator
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Each construction registers itself as the static instance, so the most recently constructed
 * manager is the one aesUnwrapStatic uses.
 */
class KeystoreManager {

    companion object {
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val RSA_ATTESTATION_ALIAS = "cyvizo_attestation_rsa"
        private const val AES_WRAP_ALIAS = "cyvizo_key_wrap_aes"
        private const val TEMPLATE_AES_ALIAS_PREFIX = "cyvizo_template_aes_"
        private const val RSA_KEY_SIZE = 2048
        private const val AES_KEY_SIZE = 256
        private const val GCM_TAG_LENGTH = 128 // bits
        private const val GCM_IV_LENGTH = 12

        /**
         * Volatile so an instance set on one thread is visible to aesUnwrapStatic called on
         * another.
         */
        @Volatile
        private var instance: KeystoreManager? = null

        /**
         * Static helper to unwrap an AES key blob using the KeystoreManager
         * instance. Must use [Keep] to prevent R8/ProGuard from stripping or
         * renaming this method.
         */
        @JvmStatic
        @Keep
        fun aesUnwrapStatic(wrapped: ByteArray): ByteArray {
            // Throws IllegalStateException when no KeystoreManager has been constructed yet.
            return instance?.aesUnwrap(wrapped)
                ?: throw IllegalStateException("KeystoreManager not initialized")
        }

        /**
         * Store the singleton instance so static methods can access it.
         * Called from the init block.
         */
        internal fun setInstance(km: KeystoreManager) {
            instance = km
        }
    }

    /**
     * AndroidKeyStore must be loaded before alias lookups; it takes no stream, so null is passed.
     */
    private val keyStore: KeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }

    init {
        setInstance(this)
    }

    /**
     * Generate an RSA key pair in the Keystore with an attestation challenge.
     * Returns the attestation certificate chain as encoded byte arrays.
     *
     * @param challengeBytes The attestation challenge.
     * @return List of encoded certificate byte arrays.
     */
    fun generateAttestationKeyPair(challengeBytes: ByteArray): List<ByteArray> {
        // Delete existing key if present
        if (keyStore.containsAlias(RSA_ATTESTATION_ALIAS)) {
            // Regenerating replaces the key pair, so data encrypted to the previous public key can
            // no longer be decrypted by rsaDecrypt.
            keyStore.deleteEntry(RSA_ATTESTATION_ALIAS)
        }

        // The key is decrypt-only with OAEP and SHA-1, so rsaDecrypt must use matching padding and
        // digest or the Keystore rejects the operation.
        val builder = KeyGenParameterSpec.Builder(
            RSA_ATTESTATION_ALIAS,
            KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(RSA_KEY_SIZE)
            .setDigests(KeyProperties.DIGEST_SHA1)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .setAttestationChallenge(challengeBytes)

        val keyPairGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            KEYSTORE_PROVIDER
        )

        // Request StrongBox if available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only StrongBoxUnavailableException triggers the retry without StrongBox on the same
            // builder; any other failure propagates.
            try {
                builder.setIsStrongBoxBacked(true)
                keyPairGenerator.initialize(builder.build())
                keyPairGenerator.generateKeyPair()
            } catch (e: StrongBoxUnavailableException) {
                // Fall back to a key without StrongBox
                builder.setIsStrongBoxBacked(false)
                keyPairGenerator.initialize(builder.build())
                keyPairGenerator.generateKeyPair()
            }
        } else {
            keyPairGenerator.initialize(builder.build())
            keyPairGenerator.generateKeyPair()
        }

        // Extract the attestation certificate chain
        val certChain = keyStore.getCertificateChain(RSA_ATTESTATION_ALIAS)
        // Certificates are in KeyStore order: the new key's certificate first, then its issuers.
        return certChain.map { it.encoded }
    }

    /**
     * Decrypt data using the RSA private key.
     * Uses RSA/OAEP, matching the Keystore generation parameters.
     *
     * @param encryptedKey The RSA-OAEP encrypted bytes.
     * @return The decrypted plaintext bytes.
     */
    fun rsaDecrypt(encryptedKey: ByteArray): ByteArray {
        val privateKey = keyStore.getKey(RSA_ATTESTATION_ALIAS, null)
            ?: throw IllegalStateException("Attestation RSA key not found")

        // The transformation must match the OAEP padding authorized at generation.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(encryptedKey)
    }

    /**
     * Import an AES key from raw bytes into the Keystore under an alias
     * derived from the template ID.
     */
    fun importAesKey(keyBytes: ByteArray, templateId: String): SecretKey {
        // The alias depends only on templateId.hashCode(), so ids with equal hashes share an alias
        // and the later import replaces the earlier key. deleteTemplateAesKey must derive the
        // alias the same way.
        val alias = TEMPLATE_AES_ALIAS_PREFIX + templateId.hashCode()

        // Remove existing key
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias)
        }

        // An empty keyBytes makes SecretKeySpec throw IllegalArgumentException.
        val secretKey = SecretKeySpec(keyBytes, KeyProperties.KEY_ALGORITHM_AES)
        val entry = KeyStore.SecretKeyEntry(secretKey)
        // The imported key can only decrypt with GCM and no padding, which is what decryptAesGcm
        // uses.
        val protection = KeyProtection.Builder(
            KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        keyStore.setEntry(alias, entry, protection)
        // Returns the Keystore-backed handle, not the raw key spec.
        return keyStore.getKey(alias, null) as SecretKey
    }

    /**
     * Wrap an AES key using the Keystore's wrapping key (AES-GCM wrap).
     * The wrapped key can only be unwrapped by the same Keystore key.
     */
    fun aesWrap(plainKey: ByteArray): ByteArray {
        ensureAesWrapKey()
        val wrapKey = keyStore.getKey(AES_WRAP_ALIAS, null) as SecretKey
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the provider generates one. Output is the 12-byte IV plus ciphertext
        // plus a 16-byte tag. For example, a 32-byte key wraps to 12 + 32 + 16 = 60 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, wrapKey)
        val iv = cipher.iv
        val ciphertext = cipher.doFinal(plainKey)
        // Prepend IV to ciphertext
        return iv + ciphertext
    }

    /**
     * Unwrap an AES key blob using the Keystore's wrapping key.
     */
    fun aesUnwrap(wrapped: ByteArray): ByteArray {
        // Expects the wrap key to exist already; only aesWrap or ensureAesWrapKey create it.
        val wrapKey = keyStore.getKey(AES_WRAP_ALIAS, null) as SecretKey
        // Input shorter than 12 bytes throws from copyOfRange. A tag mismatch makes doFinal throw.
        val iv = wrapped.copyOfRange(0, GCM_IV_LENGTH)
        val ciphertext = wrapped.copyOfRange(GCM_IV_LENGTH, wrapped.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
        cipher.init(Cipher.DECRYPT_MODE, wrapKey, spec)
        return cipher.doFinal(ciphertext)
    }

    /**
     * Delete the attestation RSA key from the Keystore.
     */
    fun deleteAttestationKey() {
        if (keyStore.containsAlias(RSA_ATTESTATION_ALIAS)) {
            keyStore.deleteEntry(RSA_ATTESTATION_ALIAS)
        }
    }

    /**
     * Delete a template's AES key from the Keystore.
     */
    fun deleteTemplateAesKey(templateId: String) {
        val alias = TEMPLATE_AES_ALIAS_PREFIX + templateId.hashCode()
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias)
        }
    }

    fun ensureAesWrapKey() {
        // An existing wrap key is reused, so blobs wrapped earlier stay unwrappable.
        if (keyStore.containsAlias(AES_WRAP_ALIAS)) return

        val builder = KeyGenParameterSpec.Builder(
            AES_WRAP_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(AES_KEY_SIZE)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)

        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            KEYSTORE_PROVIDER
        )

        // Same StrongBox attempt and fallback as the RSA generation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                builder.setIsStrongBoxBacked(true)
                keyGenerator.init(builder.build())
                keyGenerator.generateKey()
            } catch (e: StrongBoxUnavailableException) {
                builder.setIsStrongBoxBacked(false)
                keyGenerator.init(builder.build())
                keyGenerator.generateKey()
            }
        } else {
            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        }
    }

    /**
     * Decrypt using AES-GCM with a given key. The first 12 bytes of the
     * input are the IV.
     */
    fun decryptAesGcm(secretKey: SecretKey, encryptedData: ByteArray): ByteArray {
        // Expects the same layout aesWrap produces: a 12-byte IV, then ciphertext with a 128-bit
        // tag.
        val iv = encryptedData.copyOfRange(0, GCM_IV_LENGTH)
        val ciphertext = encryptedData.copyOfRange(GCM_IV_LENGTH, encryptedData.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(GCM_TAG_LENGTH, iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
        return cipher.doFinal(ciphertext)
    }
}
