/*
 * Holds one category tab's loaded templates, displayed ids, page cursor, more-pages flag and
 * creation timestamp for per-tab pagination.
 */
package com.cyvizo.renderer.ui.home

import com.cyvizo.renderer.data.model.Template

data class CategoryState(
    val templates: MutableList<Template> = mutableListOf(),
    val displayedIds: MutableSet<String> = mutableSetOf(),
    var currentPage: Int = 0,
    var hasMorePages: Boolean = true,
    val fetchedAt: Long = System.currentTimeMillis()
)
