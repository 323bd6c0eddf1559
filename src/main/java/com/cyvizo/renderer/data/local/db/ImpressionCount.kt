package com.cyvizo.renderer.data.local.db

/**
 * Impression count for a template.
 */
data class ImpressionCount(
    val templateId: String,
    val count: Int
)
