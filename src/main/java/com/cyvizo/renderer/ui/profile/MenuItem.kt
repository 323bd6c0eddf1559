/*
 * Plain data for one tappable profile menu row.
 */
package com.cyvizo.renderer.ui.profile

data class MenuItem(
    val iconRes: Int,
    val id: String,
    val title: String
) : ProfileItem()
