package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * One page of templates: `{ templates: [TemplateDto], pagination: Pagination }`.
 */
data class PaginatedTemplatesData(
    @SerializedName("templates") val templates: List<TemplateDto>,
    @SerializedName("pagination") val pagination: Pagination
)

data class Pagination(
    @SerializedName("hasNext") val hasNext: Boolean
)
