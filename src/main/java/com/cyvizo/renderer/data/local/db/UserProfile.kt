/*
 * Holds the user_profile row. UserProfile() builds id 1 with zero counters and both timestamps set
 * to now.
 */
package com.cyvizo.renderer.data.local.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_profile")
data class UserProfile(
    @PrimaryKey val id: Int = 1,
    val totalSessions: Int = 0,
    val totalExports: Int = 0,
    val firstSeenAt: Long = System.currentTimeMillis(),
    val lastActiveAt: Long = System.currentTimeMillis()
)
