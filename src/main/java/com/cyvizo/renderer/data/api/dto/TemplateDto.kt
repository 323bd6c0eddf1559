/*
 * Holds one template record as it arrives from the API, with Gson binding each property to the
 * JSON key of the same name through @SerializedName.
 */
package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

data class TemplateDto(
    @SerializedName("templateId") val templateId: String,
    @SerializedName("name") val name: String,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String?,
    @SerializedName("previewVideoUrl") val previewVideoUrl: String?,
    @SerializedName("templateZipUrl") val templateZipUrl: String?,
    @SerializedName("imageCount") val imageCount: Int,
    @SerializedName("durationMs") val durationMs: Int,
    @SerializedName("exportWidth") val exportWidth: Int,
    @SerializedName("exportHeight") val exportHeight: Int,
    @SerializedName("fps") val fps: Int,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("templateSizeBytes") val templateSizeBytes: Long?,
    @SerializedName("isFree") val isFree: Boolean?,
    @SerializedName("likeCount") val likeCount: Int?,
    @SerializedName("downloadCount") val downloadCount: Int?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("encryptedTemplateUrl") val encryptedTemplateUrl: String? = null,
    @SerializedName("dashPreviewUrl") val dashPreviewUrl: String? = null,
    @SerializedName("categories") val categories: List<CategoryRef>? = null,
    @SerializedName("exportCount") val exportCount: Int? = null,
    @SerializedName("globalScore") val globalScore: Float? = null
)
