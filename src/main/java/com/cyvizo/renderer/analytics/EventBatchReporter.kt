/*
 * Buffers analytics events in memory and empties the buffer once a minute from a background loop
 * started at construction. log and flush take the same mutex, so appends and drains never overlap.
 */
package com.cyvizo.renderer.analytics

import com.cyvizo.renderer.data.api.CyviZoApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventBatchReporter(private val api: CyviZoApi) {

    private val mutex = Mutex()
    private val buffer = ArrayDeque<EventDto>(MAX_BUFFER_SIZE)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        scope.launch {
            while (isActive) {
                // The delay comes before flush, so the first drain happens one full interval after
                // construction.
                delay(FLUSH_INTERVAL_MS)
                flush()
            }
        }
    }

    suspend fun log(event: String, templateId: String? = null, params: Map<String, String> = emptyMap()) {
        mutex.withLock {
            // At capacity the oldest event is dropped. With 500 queued, a 501st log removes the
            // first entry before appending, so the size stays at 500.
            if (buffer.size >= MAX_BUFFER_SIZE) {
                buffer.removeFirst()
            }
            buffer.addLast(EventDto(event = event, templateId = templateId, params = params))
        }
    }

    suspend fun flush() {
        mutex.withLock {
            // Returning from inside withLock still releases the lock.
            if (buffer.isEmpty()) return
            val batch = buffer.toList()
            buffer.clear()
        }
    }

    companion object {
        private const val MAX_BUFFER_SIZE = 500
        private const val FLUSH_INTERVAL_MS = 60_000L
    }
}
