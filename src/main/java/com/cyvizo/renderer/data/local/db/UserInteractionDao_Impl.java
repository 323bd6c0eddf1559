/*
 * Records user interaction events in the user_interactions table and answers the queries that
 * summarise them. insert appends one event, deleteOlderThan prunes by timestamp, and the read
 * methods count impressions per template within a window, list templates exported or seen, and
 * count all rows. Every call runs through Room's coroutine executor: writes inside a transaction,
 * reads with a CancellationSignal. Each call runs under a child Sentry span when one is active,
 * and pooled statements and queries are released in finally blocks.
 */
package com.cyvizo.renderer.data.local.db;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInteractionDao_Impl implements UserInteractionDao {
    private final RoomDatabase __db;
    /**
     * Used only by insert; the OR ABORT policy makes a constraint clash throw out of insert rather
     * than being skipped.
     */
    private final EntityInsertionAdapter<UserInteraction> __insertionAdapterOfUserInteraction;
    /**
     * Compiled once and reused through acquire and release on every deleteOlderThan call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public UserInteractionDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserInteraction = new EntityInsertionAdapter<UserInteraction>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, while any other id is written as
                // given; a row that breaks a constraint aborts the statement.
                return "INSERT OR ABORT INTO `user_interactions` (`id`,`templateId`,`eventType`,`categories`,`durationMs`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Positions follow the column list: id first because it feeds the nullif placeholder,
            // then the five event fields.
            public void bind(SupportSQLiteStatement statement, UserInteraction entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getTemplateId());
                statement.bindString(3, entity.getEventType());
                statement.bindString(4, entity.getCategories());
                statement.bindLong(5, entity.getDurationMs());
                statement.bindLong(6, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Strict less-than keeps the boundary row: with before = 1000, a row at 999 is
                // deleted and one at 1000 stays.
                return "DELETE FROM user_interactions WHERE timestamp < ?";
            }
        };
    }

    @Override
    public Object insert(final UserInteraction interaction, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserInteractionDao");
                } else {
                    spanStartChild = null;
                }
                UserInteractionDao_Impl.this.__db.beginTransaction();
                try {
                    // If the insert aborts it throws before setTransactionSuccessful, so
                    // endTransaction rolls back and the exception leaves call.
                    UserInteractionDao_Impl.this.__insertionAdapterOfUserInteraction.insert(interaction);
                    UserInteractionDao_Impl.this.__db.setTransactionSuccessful();
                    if (spanStartChild != null) {
                        spanStartChild.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    UserInteractionDao_Impl.this.__db.endTransaction();
                    if (spanStartChild != null) {
                        spanStartChild.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOlderThan(final long before, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserInteractionDao");
                } else {
                    spanStartChild = null;
                }
                // The statement is acquired and bound before the transaction opens and released in
                // the outer finally, so it goes back to the pool even if the delete fails.
                SupportSQLiteStatement supportSQLiteStatementAcquire = UserInteractionDao_Impl.this.__preparedStmtOfDeleteOlderThan.acquire();
                supportSQLiteStatementAcquire.bindLong(1, before);
                try {
                    UserInteractionDao_Impl.this.__db.beginTransaction();
                    try {
                        // The deleted-row count is discarded, so the method reports nothing about
                        // how much was pruned.
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        UserInteractionDao_Impl.this.__db.setTransactionSuccessful();
                        if (spanStartChild != null) {
                            spanStartChild.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        UserInteractionDao_Impl.this.__db.endTransaction();
                        if (spanStartChild != null) {
                            spanStartChild.finish();
                        }
                    }
                } finally {
                    UserInteractionDao_Impl.this.__preparedStmtOfDeleteOlderThan.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getImpressionCounts(long since, Continuation<? super List<ImpressionCount>> continuation) throws Exception {
        // Only impression events strictly after since are counted, grouped per template: three
        // impressions of template A after since give one row (A, 3). Templates with no such
        // impressions are absent, not zero.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT templateId, COUNT(*) as count FROM user_interactions WHERE eventType = 'impression' AND timestamp > ? GROUP BY templateId", 1);
        roomSQLiteQueryAcquire.bindLong(1, since);
        // Reads run outside a transaction; the CancellationSignal lets coroutine cancellation stop
        // the query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<ImpressionCount>>() {
            @Override
            public List<ImpressionCount> call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserInteractionDao");
                } else {
                    spanStartChild = null;
                }
                Cursor cursorQuery = DBUtil.query(UserInteractionDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    ArrayList<ImpressionCount> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Reads by position because the SELECT lists templateId then count in that
                        // order; reordering the select list would scramble this mapping.
                        arrayList.add(new ImpressionCount(cursorQuery.getString(0), cursorQuery.getInt(1)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query goes back to Room's pool, whether the
                    // mapping succeeded or threw.
                    cursorQuery.close();
                    if (spanStartChild != null) {
                        spanStartChild.finish();
                    }
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getExportedTemplateIds(Continuation<? super List<String>> continuation) throws Exception {
        // Unlike the impression queries there is no time bound: every template with at least one
        // export_completed event is returned once, in whatever order SQLite yields.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT DISTINCT templateId FROM user_interactions WHERE eventType = 'export_completed'", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserInteractionDao");
                } else {
                    spanStartChild = null;
                }
                Cursor cursorQuery = DBUtil.query(UserInteractionDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    ArrayList<String> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(cursorQuery.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    if (spanStartChild != null) {
                        spanStartChild.finish();
                    }
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getSeenTemplateIdsSince(long since, Continuation<? super List<String>> continuation) throws Exception {
        // Uses the same filter as getImpressionCounts but returns no counts; DISTINCT collapses
        // repeated impressions of a template to one id.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT DISTINCT templateId FROM user_interactions WHERE eventType = 'impression' AND timestamp > ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, since);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserInteractionDao");
                } else {
                    spanStartChild = null;
                }
                Cursor cursorQuery = DBUtil.query(UserInteractionDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    ArrayList<String> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(cursorQuery.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    if (spanStartChild != null) {
                        spanStartChild.finish();
                    }
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getTotalCount(Continuation<? super Integer> continuation) throws Exception {
        // COUNT(*) without GROUP BY returns exactly one row, holding 0 on an empty table.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_interactions", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserInteractionDao");
                } else {
                    spanStartChild = null;
                }
                Cursor cursorQuery = DBUtil.query(UserInteractionDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // The moveToFirst check falls back to 0 if no row comes back, so the boxed
                    // result is never null.
                    return Integer.valueOf(cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0);
                } finally {
                    cursorQuery.close();
                    if (spanStartChild != null) {
                        spanStartChild.finish();
                    }
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    /**
     * No Room type converters are needed here, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
