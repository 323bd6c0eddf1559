package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * One page of a category's templates: `{ templates: [TemplateDto], pagination: Pagination }`.
 */
data class CategoryTemplatesData(
    @SerializedName("templates") val templates: List<TemplateDto>,
    @SerializedName("pagination") val pagination: Pagination
)
