/*
 * Records per-category view and export counts and a running score in the category_affinity table,
 * and reads rows back ranked by that score.
 */
package com.cyvizo.renderer.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CategoryAffinityDao {

    @Throws(Exception::class)
    @Query("SELECT * FROM category_affinity ORDER BY rawScore DESC")
    suspend fun getAll(): List<CategoryAffinity>

    /** Ensure a row exists for this category (insert if missing). */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun ensureExists(affinity: CategoryAffinity)

    /**
     * Matches no row and changes nothing unless ensureExists ran first for this slug; each view
     * adds 1 to rawScore.
     */
    @Query("UPDATE category_affinity SET viewCount = viewCount + 1, rawScore = rawScore + 1, lastUpdatedAt = :timestamp WHERE categorySlug = :slug")
    suspend fun incrementView(slug: String, timestamp: Long = System.currentTimeMillis())

    /**
     * An export adds 5 to rawScore, so one export weighs as much as five views.
     */
    @Query("UPDATE category_affinity SET exportCount = exportCount + 1, rawScore = rawScore + 5, lastUpdatedAt = :timestamp WHERE categorySlug = :slug")
    suspend fun incrementExport(slug: String, timestamp: Long = System.currentTimeMillis())

    /**
     * Ranks by the stored rawScore, not by decayedScore.
     */
    @Throws(Exception::class)
    @Query("SELECT * FROM category_affinity ORDER BY rawScore DESC LIMIT :limit")
    suspend fun getTopCategories(limit: Int): List<CategoryAffinity>
}
