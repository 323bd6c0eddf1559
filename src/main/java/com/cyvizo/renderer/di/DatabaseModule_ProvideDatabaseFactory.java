/*
 * Produces a CyviZoDatabase by asking ctxProvider for a Context each time get() is called and
 * passing it to DatabaseModule.INSTANCE.provideDatabase. The DAO factories in this package consume
 * this type through their own providers.
 */
package com.cyvizo.renderer.di;

import dagger.internal.Factory;

import android.content.Context;

import com.cyvizo.renderer.data.local.db.CyviZoDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory {
    private final Provider ctxProvider;

    public DatabaseModule_ProvideDatabaseFactory(Provider ctxProvider) {
        this.ctxProvider = ctxProvider;
    }

    @Override
    public CyviZoDatabase get() {
        // ctxProvider must yield a Context, or this cast throws ClassCastException.
        return provideDatabase((Context) ctxProvider.get());
    }

    public static DatabaseModule_ProvideDatabaseFactory create(Provider ctxProvider) {
        return new DatabaseModule_ProvideDatabaseFactory(ctxProvider);
    }

    /**
     * A null database from the module becomes a NullPointerException here, so callers only ever
     * receive a non-null value.
     */
    public static CyviZoDatabase provideDatabase(Context context) {
        CyviZoDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
