/*
 * Stores and reads a single usage-profile row in the Room table user_profile, always addressed by
 * id 1 for reads and updates. ensureExists inserts a row only when none with that id exists.
 * incrementSessions and incrementExports each raise one counter by one and stamp lastActiveAt. get
 * maps the row back to a UserProfile, or returns null when there is no row. Each operation runs
 * through CoroutinesRoom.execute so a coroutine suspends on it, and each opens a child Sentry span
 * only when a current span exists. The counters change only once a row with id 1 exists, so
 * ensureExists must run before the increments have any effect.
 */
package com.cyvizo.renderer.data.local.db;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserProfileDao_Impl implements UserProfileDao {
  /**
   * Database that owns the connection, the transactions and the statement caches used below.
   */
  private final RoomDatabase __db;

  /**
   * Writes a UserProfile with INSERT OR IGNORE, so a second insert with an id already stored
   * leaves the stored counters and timestamps unchanged.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * Cached UPDATE that is reused across calls: acquire hands out the statement and release returns
   * it for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementSessions;

  private final SharedSQLiteStatement __preparedStmtOfIncrementExports;

  public UserProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders match, in order, the five bindLong calls in bind.
        return "INSERT OR IGNORE INTO `user_profile` (`id`,`totalSessions`,`totalExports`,`firstSeenAt`,`lastActiveAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserProfile entity) {
        // Bind indexes are 1-based, so index 3, for example, fills totalExports.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTotalSessions());
        statement.bindLong(3, entity.getTotalExports());
        statement.bindLong(4, entity.getFirstSeenAt());
        statement.bindLong(5, entity.getLastActiveAt());
      }
    };
    this.__preparedStmtOfIncrementSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value is raised inside the SQL rather than read and written back, so a count of 4
        // becomes 5 in one statement; if no row has id 1, nothing changes and no error is raised.
        final String _query = "UPDATE user_profile SET totalSessions = totalSessions + 1, lastActiveAt = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementExports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_profile SET totalExports = totalExports + 1, lastActiveAt = ? WHERE id = 1";
        return _query;
      }
    };
  }

  @Override
  public Object ensureExists(final UserProfile profile,
      final Continuation<? super Unit> continuation) {
    // The true argument runs the Callable in a Room transaction context, and the result reaches
    // the caller through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        // A span is recorded only when the caller already has an active Sentry span; otherwise the
        // null span skips every tracing step below.
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserProfileDao");
        } else {
          _sentry_span = null;
        }
        // The insert commits only because the transaction is marked successful; if insert throws,
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserProfile.insert(profile);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              // OK is set only on the success path; an exception skips it, and the span still
              // finishes in the finally block.
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final Continuation<? super UserProfile> continuation) throws Exception {
    final String _sql = "SELECT * FROM user_profile WHERE id = 1";
    // Zero bind arguments, since the id is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false runs the read outside a transaction, and the cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfile>() {
      @Override
      public UserProfile call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserProfileDao");
        } else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up indexes by name keeps the mapping independent of the column order of SELECT
          // *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSessions");
          final int _cursorIndexOfTotalExports = CursorUtil.getColumnIndexOrThrow(_cursor, "totalExports");
          final int _cursorIndexOfFirstSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSeenAt");
          final int _cursorIndexOfLastActiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveAt");
          final UserProfile _result;
          // No row yields null, for example when get runs before ensureExists.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id and both counters are read as int, and the two timestamps as long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTotalSessions;
            _tmpTotalSessions = _cursor.getInt(_cursorIndexOfTotalSessions);
            final int _tmpTotalExports;
            _tmpTotalExports = _cursor.getInt(_cursorIndexOfTotalExports);
            final long _tmpFirstSeenAt;
            _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
            final long _tmpLastActiveAt;
            _tmpLastActiveAt = _cursor.getLong(_cursorIndexOfLastActiveAt);
            _result = new UserProfile(_tmpId,_tmpTotalSessions,_tmpTotalExports,_tmpFirstSeenAt,_tmpLastActiveAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both happen whether the
          // mapping succeeds or throws.
          _cursor.close();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
          // Returns the pooled query object for reuse, so it must not be touched after this line.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object incrementExports(final long nowMs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserProfileDao");
        } else {
          _sentry_span = null;
        }
        // The single argument, nowMs, becomes the new lastActiveAt; for example, nowMs 1000 with
        // totalExports 2 leaves totalExports 3 and lastActiveAt 1000.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementExports.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nowMs);
        try {
          __db.beginTransaction();
          try {
            // execute returns nothing, so a missing row with id 1 goes unnoticed.
            _stmt.execute();
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
                _sentry_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
          }
        } finally {
          // Release sits in the outer finally so the cached statement returns to the pool even
          // when the transaction throws.
          __preparedStmtOfIncrementExports.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object incrementSessions(final long nowMs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tx = Sentry.getSpan();
        final ISpan _sentry_span;
        if (_sentry_tx != null) {
          _sentry_span = _sentry_tx.startChild("db.sql.room", "com.cyvizo.renderer.data.local.db.UserProfileDao");
        } else {
          _sentry_span = null;
        }
        // Same flow as incrementExports, run against the totalSessions statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementSessions.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, nowMs);
        try {
          __db.beginTransaction();
          try {
            _stmt.execute();
            __db.setTransactionSuccessful();
            if (_sentry_span != null) {
                _sentry_span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
          }
        } finally {
          __preparedStmtOfIncrementSessions.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed, since every column maps to int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
