package com.cyvizo.renderer.di;

import R5.c_2;

import android.content.Context;

import com.cyvizo.renderer.data.local.db.CyviZoDatabase;

import d3.w_2;

import T5.a_2;

/**
 * Every get() asks ctxProvider for a context and calls DatabaseModule.provideDatabase again. Any
 * single-instance rule must come from outside this class.
 */
public final class DatabaseModule_ProvideDatabaseFactory implements c_2 {
    private final a_2 ctxProvider;

    public DatabaseModule_ProvideDatabaseFactory(a_2 ctxProvider) {
        this.ctxProvider = ctxProvider;
    }

    @Override
    public CyviZoDatabase get() {
        // ctxProvider must yield a Context, or the cast throws ClassCastException.
        return provideDatabase((Context) ctxProvider.get());
    }

    public static DatabaseModule_ProvideDatabaseFactory create(a_2 ctxProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(ctxProvider);
    }

    public static CyviZoDatabase provideDatabase(Context context) {
        CyviZoDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        w_2.c(database);
        return database;
    }
}
