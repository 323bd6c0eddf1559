package com.cyvizo.renderer.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Tracks the user's affinity for each content category.
 *
 * Affinity decays exponentially over time so the user's current
 * preferences weigh more than their entire history.
 */
@Entity(tableName = "category_affinity")
data class CategoryAffinity(
    @PrimaryKey val categorySlug: String,
    val viewCount: Int = 0,
    val exportCount: Int = 0,
    val rawScore: Float = 0f,
    val lastUpdatedAt: Long = System.currentTimeMillis()
) {
    /**
     * Compute time-decayed score: rawScore * e^(-0.01 * elapsed days).
     */
    fun decayedScore(now: Long = System.currentTimeMillis()): Float {
        val elapsedDays = (now - lastUpdatedAt) / (1000.0 * 60 * 60 * 24)
        // A lastUpdatedAt in the future is clamped to zero days, so the factor never exceeds 1.
        // Example: 30 days gives e^-0.3 ≈ 0.741, so a rawScore of 10 becomes about 7.41.
        val decayFactor = Math.exp(-0.01 * elapsedDays.coerceAtLeast(0.0))
        return rawScore * decayFactor.toFloat()
    }
}
