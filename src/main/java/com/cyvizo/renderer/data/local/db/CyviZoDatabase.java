package com.cyvizo.renderer.data.local.db;

import androidx.room.RoomDatabase;

/**
 * Room database; Room generates the implementations of these DAO accessors.
 */
public abstract class CyviZoDatabase extends RoomDatabase {
    public abstract CategoryAffinityDao categoryAffinityDao();

    public abstract UserInteractionDao userInteractionDao();

    public abstract UserProfileDao userProfileDao();
}
