/*
 * Holds one template's record as an immutable value, where URLs and fileSize may be null and the
 * later fields have defaults so callers can omit them.
 */
package com.cyvizo.renderer.data.model

/**
 * Equality compares every field, and copy can change one field, such as localZipPath, while
 * keeping the rest; an omitted globalScore becomes 50f and isFree becomes true.
 */
data class Template(
    val id: String,
    val name: String,
    val thumbnailUrl: String?,
    val previewVideoUrl: String?,
    val templateZipUrl: String?,
    val imageCount: Int,
    val durationMs: Int,
    val width: Int,
    val height: Int,
    val fps: Int,
    val tags: List<String>,
    val fileSize: Long?,
    val localZipPath: String? = null,
    val encryptedTemplateUrl: String? = null,
    val dashPreviewUrl: String? = null,
    val categories: List<String> = emptyList(),
    val likeCount: Int = 0,
    val downloadCount: Int = 0,
    val exportCount: Int = 0,
    val createdAt: Long = 0L,
    val globalScore: Float = 50f,
    val isFree: Boolean = true
)
