package com.cyvizo.renderer.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every API response; callers read only `data`.
 */
data class ApiResponse<T>(
    @SerializedName("data") val data: T
)
