/*
 * Tells Hilt how to build the ranking database and hand out its DAOs. One Room database file named
 * ranking_database is built for the singleton component, and each DAO provider asks that instance
 * for its DAO.
 */
package com.cyvizo.renderer.di

import android.content.Context
import androidx.room.Room
import com.cyvizo.renderer.data.local.db.CategoryAffinityDao
import com.cyvizo.renderer.data.local.db.CyviZoDatabase
import com.cyvizo.renderer.data.local.db.UserInteractionDao
import com.cyvizo.renderer.data.local.db.UserProfileDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The ranking database (the user's interactions, category affinities and profile) and its DAOs.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Singleton, so every DAO comes from the same database instance; Room opens the file only when
     * it is first used.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): CyviZoDatabase =
        Room.databaseBuilder(context, CyviZoDatabase::class.java, "ranking_database").build()

    /**
     * Unscoped: each injection asks the singleton database for this DAO again.
     */
    @Provides
    fun provideUserInteractionDao(database: CyviZoDatabase): UserInteractionDao = database.userInteractionDao()

    @Provides
    fun provideCategoryAffinityDao(database: CyviZoDatabase): CategoryAffinityDao = database.categoryAffinityDao()

    @Provides
    fun provideUserProfileDao(database: CyviZoDatabase): UserProfileDao = database.userProfileDao()
}
