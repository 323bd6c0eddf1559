/*
 * Declares the Room database over the interaction, category affinity and profile tables at schema
 * version 1, without schema export, with one accessor per DAO.
 */
package com.cyvizo.renderer.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {UserInteraction.class, CategoryAffinity.class, UserProfile.class}, version = 1, exportSchema = false)
public abstract class CyviZoDatabase extends RoomDatabase {
    public abstract CategoryAffinityDao categoryAffinityDao();

    public abstract UserInteractionDao userInteractionDao();

    public abstract UserProfileDao userProfileDao();
}
