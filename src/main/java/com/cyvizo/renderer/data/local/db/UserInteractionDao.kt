/*
 * Reads and writes the user_interactions table, where each row records one event on a template
 * with its type and timestamp. Rows are inserted one at a time and pruned by age. The queries
 * summarise them per template: impressions after a time, templates seen, templates exported, and
 * the row total.
 */
package com.cyvizo.renderer.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Suspend functions: from Java each takes a Continuation and returns Object, as UserInteractionDao_Impl
 * implements them.
 */
@Dao
interface UserInteractionDao {
    @Query("DELETE FROM user_interactions WHERE timestamp < :before")
    suspend fun deleteOlderThan(before: Long)

    @Throws(Exception::class)
    @Query("SELECT DISTINCT templateId FROM user_interactions WHERE eventType = 'export_completed'")
    suspend fun getExportedTemplateIds(): List<String>

    /**
     * The since bound is exclusive. A template with no impression after it is absent from the list
     * rather than listed with a count of zero.
     */
    @Throws(Exception::class)
    @Query("SELECT templateId, COUNT(*) as count FROM user_interactions WHERE eventType = 'impression' AND timestamp > :since GROUP BY templateId")
    suspend fun getImpressionCounts(since: Long): List<ImpressionCount>

    /**
     * DISTINCT means a template shown many times since the cutoff appears once.
     */
    @Throws(Exception::class)
    @Query("SELECT DISTINCT templateId FROM user_interactions WHERE eventType = 'impression' AND timestamp > :since")
    suspend fun getSeenTemplateIdsSince(since: Long): List<String>

    @Throws(Exception::class)
    @Query("SELECT COUNT(*) FROM user_interactions")
    suspend fun getTotalCount(): Int

    @Insert
    suspend fun insert(userInteraction: UserInteraction)
}
