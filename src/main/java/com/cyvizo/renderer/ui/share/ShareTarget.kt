package com.cyvizo.renderer.ui.share

/**
 * A share destination with its label and icon.
 *
 * @param id The identifier of the target.
 * @param label The text shown for the target.
 * @param iconRes The drawable resource ID of the target's icon.
 */
data class ShareTarget(
    val id: String,
    val label: String,
    val iconRes: Int
)
