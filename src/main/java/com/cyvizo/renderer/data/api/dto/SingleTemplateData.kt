package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * API response DTO for single template detail.
 * Holds `{ template: TemplateDto }`.
 */
data class SingleTemplateData(
    @SerializedName("template") val template: TemplateDto
)
