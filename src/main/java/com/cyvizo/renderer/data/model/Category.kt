/*
 * Immutable record of a category's id, name, slug and template count.
 */
package com.cyvizo.renderer.data.model

data class Category(
    val id: String,
    val name: String,
    val slug: String,
    val templateCount: Int
)
