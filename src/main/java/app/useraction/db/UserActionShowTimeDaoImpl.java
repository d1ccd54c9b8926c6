/*
 * Stores and reads rows of the user_action_show_time table, each an integer id with a showTime,
 * through a Room database. The constructor prepares three reusable statements: an insert that
 * replaces a conflicting row, a delete of rows at or before a given time, and a delete of every
 * row. Each write runs in its own transaction. observeById returns a Flowable that Room re-runs
 * when the table changes, while findById reads once on the calling thread.
 */
package app.useraction.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.useraction.store.entity.UserActionDialogTimeEntity;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class UserActionShowTimeDaoImpl implements UserActionDao {
  public final RoomDatabase database;

  /**
   * Binds the entity's id to the first placeholder and its showTime to the second, in the column
   * order of the insert SQL.
   */
  public final EntityInsertionAdapter<UserActionDialogTimeEntity> insertionAdapter;

  /**
   * Reused across calls; each acquire must be matched by a release so the statement is handed back
   * for the next call.
   */
  public final SharedSQLiteStatement deleteBeforeAdapter;

  public final SharedSQLiteStatement deleteAllAdapter;

  public UserActionShowTimeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserActionDialogTimeEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_action_show_time` (`id`,`showTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserActionDialogTimeEntity value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getShowTime());
      }
    };
    this.deleteBeforeAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is inclusive: deleteBefore(100) removes rows with showTime 90 or 100 and
        // keeps one at 101.
        final String query = "delete from user_action_show_time where showTime<= ?";
        return query;
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from user_action_show_time";
        return query;
      }
    };
  }

  @Override
  public void deleteBefore(int showTime) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteBeforeAdapter.acquire();
    int _argIndex = 1;
    // The int argument fills the query's only placeholder, widened to long by bindLong.
    stmt.bindLong(_argIndex, showTime);
    // The write runs between database.beginTransaction() and database.endTransaction().
    // endTransaction() sits in finally so it runs whether or not execution throws, and
    // setTransactionSuccessful() is reached only when nothing threw.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release sits in finally after endTransaction, so the shared statement is handed back even
      // when the delete throws.
      deleteBeforeAdapter.release(stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(stmt);
    }
  }

  @Override
  public void insert(UserActionDialogTimeEntity data) {
    // Same bracketing as the deletes: the insert sits between beginTransaction() and
    // endTransaction(), with endTransaction() always reached.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter acquires and releases its own statement, so no release is needed here.
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<UserActionDialogTimeEntity> observeById(int id) {
    // The query and its bound id are built once and reused by the Callable on every re-run, so
    // release is left to finalize instead of a finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false flag runs the query outside a transaction; the table name array tells Room which
    // table changes trigger a new query.
    return RxRoom.createFlowable(database, false, new String[]{"user_action_show_time"}, new Callable<UserActionDialogTimeEntity>() {
      @Override
      public UserActionDialogTimeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final UserActionDialogTimeEntity _result;
          // Only the first matching row is read; when none matches the Callable returns null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpShowTime;
            _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
            _result = new UserActionDialogTimeEntity(_tmpId,_tmpShowTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UserActionDialogTimeEntity findById(int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Runs synchronously on the caller's thread; unlike observeById, the statement is released in
    // finally together with the cursor.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
      final UserActionDialogTimeEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpShowTime;
        _tmpShowTime = _cursor.getInt(_cursorIndexOfShowTime);
        _result = new UserActionDialogTimeEntity(_tmpId,_tmpShowTime);
      } else {
        // A missing id yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
