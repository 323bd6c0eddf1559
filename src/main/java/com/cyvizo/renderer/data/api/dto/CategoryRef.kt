package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * A category a template belongs to, as listed in TemplateDto.categories.
 */
data class CategoryRef(
    @SerializedName("slug") val slug: String
)
