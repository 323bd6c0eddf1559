/*
 * Holds one event; the timestamp defaults to its creation time in whole seconds.
 */
package com.cyvizo.renderer.analytics

data class EventDto(
    val event: String,
    val templateId: String? = null,
    val timestamp: Long = System.currentTimeMillis() / 1000,
    val params: Map<String, String> = emptyMap(),
)
