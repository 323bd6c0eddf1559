/*
 * Tracks per-category view and export counts in the category_affinity table, addressed by slug,
 * and ranks categories by a weighted score. ensureExists seeds a row without touching one already
 * present. incrementView and incrementExport then bump one counter, recompute rawScore as exports
 * times 3 plus views, and stamp lastUpdatedAt. getAll and getTopCategories read rows back highest
 * score first. Each call runs on Room's coroutine executor under a child Sentry span when a parent
 * span is active, and every pooled statement or query is released in a finally block.
 */
package com.cyvizo.renderer.data.local.db;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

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

public final class CategoryAffinityDao_Impl implements CategoryAffinityDao {
    private final RoomDatabase __db;
    /**
     * Writes whole CategoryAffinity entities with the insert-or-ignore statement below, and is
     * used only by ensureExists.
     */
    private final EntityInsertionAdapter<CategoryAffinity> __insertionAdapterOfCategoryAffinity;
    /**
     * Reusable compiled UPDATE statements, one per counter; acquire and release bracket every use
     * so the same statement can be rebound on the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfIncrementExport;
    private final SharedSQLiteStatement __preparedStmtOfIncrementView;

    public CategoryAffinityDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCategoryAffinity = new EntityInsertionAdapter<CategoryAffinity>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE turns a conflicting insert into a silent no-op, so calling
                // ensureExists for a slug that already has a row keeps its counts and score
                // instead of resetting them.
                return "INSERT OR IGNORE INTO `category_affinity` (`categorySlug`,`viewCount`,`exportCount`,`rawScore`,`lastUpdatedAt`) VALUES (?,?,?,?,?)";
            }

            // Binding positions follow the column list in the query: slug, views, exports, score,
            // timestamp.
            public void bind(SupportSQLiteStatement statement, CategoryAffinity entity) {
                statement.bindString(1, entity.getCategorySlug());
                statement.bindLong(2, entity.getViewCount());
                statement.bindLong(3, entity.getExportCount());
                statement.bindDouble(4, entity.getRawScore());
                statement.bindLong(5, entity.getLastUpdatedAt());
            }
        };
        this.__preparedStmtOfIncrementView = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite evaluates every SET expression against the row's old values, so the score
                // adds viewCount + 1 to match the new count: 4 views and 2 exports become 5 views
                // and a score of 2 * 3.0 + 5 = 11.
                return "UPDATE category_affinity SET viewCount = viewCount + 1, rawScore = (exportCount * 3.0) + (viewCount + 1), lastUpdatedAt = ? WHERE categorySlug = ?";
            }
        };
        this.__preparedStmtOfIncrementExport = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Exports weigh three times a view under the same old-value rule: 4 views and 2
                // exports become 3 exports and a score of 3 * 3.0 + 4 = 13. A slug with no row
                // matches nothing, so the event is lost unless ensureExists ran first.
                return "UPDATE category_affinity SET exportCount = exportCount + 1, rawScore = ((exportCount + 1) * 3.0) + viewCount, lastUpdatedAt = ? WHERE categorySlug = ?";
            }
        };
    }

    @Override
    public Object ensureExists(final CategoryAffinity affinity, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable as a write in a transaction context; the
        // explicit begin and end below still wrap the insert itself.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan spanStartChild;
                // A child span is opened only when a Sentry span is already active; otherwise it
                // stays null and the null checks below skip all tracing.
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.CategoryAffinityDao");
                } else {
                    spanStartChild = null;
                }
                CategoryAffinityDao_Impl.this.__db.beginTransaction();
                try {
                    CategoryAffinityDao_Impl.this.__insertionAdapterOfCategoryAffinity.insert(affinity);
                    // Marking success before endTransaction is what commits the insert; if insert
                    // throws, this line is skipped and endTransaction rolls back.
                    CategoryAffinityDao_Impl.this.__db.setTransactionSuccessful();
                    // The OK status is set only on this success path, so a failed insert still
                    // finishes its span in finally but without that status.
                    if (spanStartChild != null) {
                        spanStartChild.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    // Runs whether or not the insert threw, so the transaction is closed and any
                    // span is finished on every path.
                    CategoryAffinityDao_Impl.this.__db.endTransaction();
                    if (spanStartChild != null) {
                        spanStartChild.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<CategoryAffinity>> continuation) throws Exception {
        // The query is taken from Room's shared pool with no arguments and must go back once the
        // cursor is done, which the finally block below does.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM category_affinity ORDER BY rawScore DESC", 0);
        // false means no transaction is opened for this read; the CancellationSignal lets a
        // cancelled coroutine interrupt the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<CategoryAffinity>>() {
            @Override
            public List<CategoryAffinity> call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.CategoryAffinityDao");
                } else {
                    spanStartChild = null;
                }
                Cursor cursorQuery = DBUtil.query(CategoryAffinityDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Columns are resolved by name because SELECT * does not fix their order in
                    // code; a missing column throws instead of reading the wrong field.
                    int categorySlugColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categorySlug");
                    int viewCountColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "viewCount");
                    int exportCountColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "exportCount");
                    int rawScoreColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rawScore");
                    int lastUpdatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastUpdatedAt");
                    // Presized from the row count; an empty table yields an empty list, never
                    // null.
                    ArrayList<CategoryAffinity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Each row becomes a CategoryAffinity whose constructor arguments follow
                        // the table's column order; rawScore is read back with getFloat.
                        arrayList.add(new CategoryAffinity(cursorQuery.getString(categorySlugColumn), cursorQuery.getInt(viewCountColumn), cursorQuery.getInt(exportCountColumn), cursorQuery.getFloat(rawScoreColumn), cursorQuery.getLong(lastUpdatedAtColumn)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed first, then the span finished, then the query returned
                    // to the pool, whether the loop completed or threw.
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
    public Object getTopCategories(int limit, Continuation<? super List<CategoryAffinity>> continuation) throws Exception {
        // LIMIT takes the caller's value as a bound parameter: limit 3 returns at most the three
        // highest scores, 0 returns an empty list, and SQLite treats a negative limit as no limit.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM category_affinity ORDER BY rawScore DESC LIMIT ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, limit);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<CategoryAffinity>>() {
            @Override
            public List<CategoryAffinity> call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.CategoryAffinityDao");
                } else {
                    spanStartChild = null;
                }
                Cursor cursorQuery = DBUtil.query(CategoryAffinityDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    int categorySlugColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categorySlug");
                    int viewCountColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "viewCount");
                    int exportCountColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "exportCount");
                    int rawScoreColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "rawScore");
                    int lastUpdatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastUpdatedAt");
                    // Row mapping and cleanup match getAll exactly, so a change to the entity's
                    // columns has to be made in both places.
                    ArrayList<CategoryAffinity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new CategoryAffinity(cursorQuery.getString(categorySlugColumn), cursorQuery.getInt(viewCountColumn), cursorQuery.getInt(exportCountColumn), cursorQuery.getFloat(rawScoreColumn), cursorQuery.getLong(lastUpdatedAtColumn)));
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
    public Object incrementView(final String slug, final long now, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.CategoryAffinityDao");
                } else {
                    spanStartChild = null;
                }
                // The shared statement is acquired before the transaction and released in the
                // outer finally, so it returns to the pool even when beginTransaction or the
                // update fails.
                SupportSQLiteStatement supportSQLiteStatementAcquire = CategoryAffinityDao_Impl.this.__preparedStmtOfIncrementView.acquire();
                // Parameter 1 is the new lastUpdatedAt and parameter 2 the slug in the WHERE
                // clause, matching the placeholder order in the UPDATE.
                supportSQLiteStatementAcquire.bindLong(1, now);
                supportSQLiteStatementAcquire.bindString(2, slug);
                try {
                    CategoryAffinityDao_Impl.this.__db.beginTransaction();
                    try {
                        // The count of changed rows is discarded, so callers cannot tell a missing
                        // slug from a successful bump.
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        CategoryAffinityDao_Impl.this.__db.setTransactionSuccessful();
                        if (spanStartChild != null) {
                            spanStartChild.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        CategoryAffinityDao_Impl.this.__db.endTransaction();
                        if (spanStartChild != null) {
                            spanStartChild.finish();
                        }
                    }
                } finally {
                    CategoryAffinityDao_Impl.this.__preparedStmtOfIncrementView.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementExport(final String slug, final long now, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan spanStartChild;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    spanStartChild = span.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.CategoryAffinityDao");
                } else {
                    spanStartChild = null;
                }
                // Mirrors incrementView step for step, differing only in which shared statement is
                // acquired, bound and released.
                SupportSQLiteStatement supportSQLiteStatementAcquire = CategoryAffinityDao_Impl.this.__preparedStmtOfIncrementExport.acquire();
                supportSQLiteStatementAcquire.bindLong(1, now);
                supportSQLiteStatementAcquire.bindString(2, slug);
                try {
                    CategoryAffinityDao_Impl.this.__db.beginTransaction();
                    try {
                        supportSQLiteStatementAcquire.executeUpdateDelete();
                        CategoryAffinityDao_Impl.this.__db.setTransactionSuccessful();
                        if (spanStartChild != null) {
                            spanStartChild.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        CategoryAffinityDao_Impl.this.__db.endTransaction();
                        if (spanStartChild != null) {
                            spanStartChild.finish();
                        }
                    }
                } finally {
                    CategoryAffinityDao_Impl.this.__preparedStmtOfIncrementExport.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    /**
     * Nothing in this DAO needs a Room type converter, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
