/*
 * Gson model of the category list response; each field is read from the JSON key named in its
 * annotation.
 */
package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Holds `{ categories: [CategoryDto] }`.
 */
data class CategoriesData(
    @SerializedName("categories") val categories: List<CategoryDto>
)

/**
 * One category, with its count of templates.
 */
data class CategoryDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("templateCount") val templateCount: Int
)
