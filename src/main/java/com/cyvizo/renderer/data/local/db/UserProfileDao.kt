/*
 * Reads and updates the user_profile row. The increment queries have no WHERE clause, so they
 * touch every row and change nothing on an empty table.
 */
package com.cyvizo.renderer.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserProfileDao {
    /**
     * REPLACE overwrites a row with the same id, so the default argument resets an existing row's
     * counters to zero.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun ensureExists(profile: UserProfile = UserProfile())

    /**
     * Returns null when the table is empty.
     */
    @Throws(Exception::class)
    @Query("SELECT * FROM user_profile LIMIT 1")
    suspend fun get(): UserProfile?

    @Query("UPDATE user_profile SET totalSessions = totalSessions + 1, lastActiveAt = :timestamp")
    suspend fun incrementSessions(timestamp: Long = System.currentTimeMillis())

    @Query("UPDATE user_profile SET totalExports = totalExports + 1, lastActiveAt = :timestamp")
    suspend fun incrementExports(timestamp: Long = System.currentTimeMillis())
}
