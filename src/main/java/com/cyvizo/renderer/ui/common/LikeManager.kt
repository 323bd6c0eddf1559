package com.cyvizo.renderer.ui.common

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages the "heart" like feature.
 *
 * The set of liked template IDs is persisted locally in SharedPreferences.
 */
class LikeManager(@ApplicationContext context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("cyvizo_likes", Context.MODE_PRIVATE)

    private val likedIds: MutableSet<String>

    init {
        // Copied because the set returned by getStringSet must not be modified. LinkedHashSet
        // keeps the loaded order.
        likedIds = LinkedHashSet(prefs.getStringSet(KEY_LIKED, emptySet())!!)
    }

    fun isLiked(templateId: String): Boolean = templateId in likedIds

    /** Returns a snapshot of all liked template IDs. */
    fun getLikedIds(): Set<String> = likedIds.toSet()

    /** Toggles the like state for a template and persists the change locally. Returns true if now liked. */
    fun toggle(templateId: String): Boolean {
        val nowLiked: Boolean
        if (templateId in likedIds) {
            likedIds.remove(templateId)
            nowLiked = false
        } else {
            likedIds.add(templateId)
            nowLiked = true
        }
        // A fresh copy is stored so preferences never hold the live mutable set. apply() writes
        // asynchronously.
        prefs.edit().putStringSet(KEY_LIKED, likedIds.toSet()).apply()
        return nowLiked
    }

    companion object {
        private const val KEY_LIKED = "liked_template_ids"
    }
}
