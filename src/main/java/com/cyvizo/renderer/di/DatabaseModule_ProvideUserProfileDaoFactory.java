package com.cyvizo.renderer.di;

import R5.c_2;

import com.cyvizo.renderer.data.local.db.CyviZoDatabase;
import com.cyvizo.renderer.data.local.db.UserProfileDao;

import d3.w_2;

import T5.a_2;

/**
 * Each get() pulls dbProvider anew and calls the module again. Nothing is kept between calls.
 */
public final class DatabaseModule_ProvideUserProfileDaoFactory implements c_2 {
    private final a_2 dbProvider;

    public DatabaseModule_ProvideUserProfileDaoFactory(a_2 dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public UserProfileDao get() {
        // Throws ClassCastException if dbProvider yields anything other than a CyviZoDatabase.
        return provideUserProfileDao((CyviZoDatabase) dbProvider.get());
    }

    public static DatabaseModule_ProvideUserProfileDaoFactory create(a_2 dbProvider) {
        return new DatabaseModule_ProvideUserProfileDaoFactory(dbProvider);
    }

    public static UserProfileDao provideUserProfileDao(CyviZoDatabase db) {
        UserProfileDao dao = DatabaseModule.INSTANCE.provideUserProfileDao(db);
        w_2.c(dao);
        return dao;
    }
}
