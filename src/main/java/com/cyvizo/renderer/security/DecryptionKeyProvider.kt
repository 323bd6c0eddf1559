package com.cyvizo.renderer.security

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Coalescing key provider that prevents concurrent attestation calls
 * for the same template. The second caller waits for the first to complete.
 */
class DecryptionKeyProvider(
    private val attestationClient: AttestationClient
) {
    private val mutex = Mutex()
    private val inFlight = mutableMapOf<String, CompletableDeferred<AttestationResult>>()
    // TTL for completed results
    private val completedAt = mutableMapOf<String, Long>()
    private val RESULT_TTL_MS = 60_000L // 1 minute

    // If two coroutines race, one becomes the leader and fetches;
    // the follower awaits the leader's deferred result without its own attestation call.
    suspend fun getKey(templateId: String): AttestationResult {
        // Created before locking, so registration and lookup happen in one critical section.
        val deferred = CompletableDeferred<AttestationResult>()
        val existing = mutex.withLock {
            val now = System.currentTimeMillis()
            // Evict stale completed results + their in-flight entries together
            val expired = completedAt.filter { now - it.value > RESULT_TTL_MS }.keys
            expired.forEach { inFlight.remove(it); completedAt.remove(it) }
            // Register as leader in the same critical section as the lookup
            inFlight[templateId] ?: run { inFlight[templateId] = deferred; null }
        }
        if (existing != null) {
            // Follower: await the in-flight deferred; its exception propagates to us
            return existing.await()
        }

        return try {
            val result = attestationClient.attestAndGetKey(templateId)
            deferred.complete(result)
            // Record completion time for TTL eviction
            mutex.withLock { completedAt[templateId] = System.currentTimeMillis() }
            result
        } catch (e: Exception) {
            // Propagate the exception to followers
            deferred.completeExceptionally(e)
            // Failure clears the entry so the next call attempts attestation again. Cancellation
            // is also an Exception here, so followers receive it.
            mutex.withLock { inFlight.remove(templateId); completedAt.remove(templateId) }
            throw e
        }
        // NOTE: do NOT remove from inFlight immediately on success - keep for TTL window.
        // Eviction happens at the start of each getKey call (see mutex.withLock above).
    }
}
