/*
 * Describes one user_interactions row. An id of 0 lets the database assign the next key, and
 * timestamp defaults to the moment the object is created.
 */
package com.cyvizo.renderer.data.local.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "user_interactions",
    indices   = [Index("templateId", "eventType"), Index("timestamp")]
)
data class UserInteraction(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val templateId: String,
    val eventType: String,
    val categories: String,
    val durationMs: Long = 0,
    val timestamp: Long = System.currentTimeMillis()
)
