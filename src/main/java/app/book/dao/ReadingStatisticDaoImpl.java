/*
 * Stores and reads per-user daily reading totals through Room, with each row identified by the
 * pair of date and user id. The constructor prepares a replacing insert, an update matched on both
 * key columns and a delete for one key, all bound to the shared database. Writes each run in their
 * own transaction. The two reads run directly on the calling thread, release their query in a
 * finally block and return plain objects, so callers see only what was committed before the call.
 */
package app.book.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.data.entity.ReadingStatisticEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the `reading_statistic` table: one row of reading seconds per date (YYYYMMDD) and
 * user.
 */
public final class ReadingStatisticDaoImpl implements SettingDao {
    /**
     * Shared database handle; all adapters, statements and transactions here use it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ReadingStatisticEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<ReadingStatisticEntity> updateAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public ReadingStatisticDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites an existing row for the same date and user, so inserting
        // totals of 30 and then 45 seconds leaves 45, not 75; any accumulating has to happen
        // before the call.
        this.insertAdapter = new EntityInsertionAdapter<ReadingStatisticEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `reading_statistic` (`date`,`userId`,`totalTimeSeconds`,`pendingTimeSeconds`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingStatisticEntity value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, value.getUserId());
                stmt.bindLong(3, value.getTotalTimeSeconds());
                stmt.bindLong(4, value.getPendingTimeSeconds());
            }
        };
        // The WHERE clause uses both date and userId, so a row is matched only when both agree; an
        // entity with no stored row changes nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReadingStatisticEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `reading_statistic` SET `date` = ?,`userId` = ?,`totalTimeSeconds` = ?,`pendingTimeSeconds` = ? WHERE `date` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingStatisticEntity value) {
                stmt.bindLong(1, value.getDate());
                stmt.bindLong(2, value.getUserId());
                stmt.bindLong(3, value.getTotalTimeSeconds());
                stmt.bindLong(4, value.getPendingTimeSeconds());
                // Positions 5 and 6 repeat the key for the WHERE clause; for user 3, positions 2
                // and 6 both hold 3 and positions 1 and 5 hold the same date, so the key itself
                // never changes.
                stmt.bindLong(5, value.getDate());
                stmt.bindLong(6, value.getUserId());
            }
        };
        // Placeholders are userId then date, the reverse of the column order in the insert;
        // removeSetting binds them in that order.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from reading_statistic where userId=? and date=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ReadingStatisticEntity stat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertAdapter.insert(stat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ReadingStatisticEntity stat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            updateAdapter.handle(stat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ReadingStatisticEntity query(final int userId, final int date) {
        final String _sql = "select * from reading_statistic where userId=? and date=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // userId goes to the first placeholder and date to the second, matching the order in the
        // SQL text.
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTotalTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeSeconds");
            final int _cursorIndexOfPendingTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingTimeSeconds");
            final ReadingStatisticEntity _result;
            // limit 1 together with moveToFirst yields at most one entity; with no matching row
            // the method returns null rather than throwing, so callers must check.
            if(_cursor.moveToFirst()) {
                final int _tmpDate;
                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpTotalTimeSeconds;
                _tmpTotalTimeSeconds = _cursor.getInt(_cursorIndexOfTotalTimeSeconds);
                final int _tmpPendingTimeSeconds;
                _tmpPendingTimeSeconds = _cursor.getInt(_cursorIndexOfPendingTimeSeconds);
                _result = new ReadingStatisticEntity(_tmpDate,_tmpUserId,_tmpTotalTimeSeconds,_tmpPendingTimeSeconds);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object is released at the end of every call, since nothing keeps it for
            // later runs as a stream would.
            _statement.release();
        }
    }

    @Override
    public void removeSetting(final int userId, final int date) {
        __db.assertNotSuspendingTransaction();
        // The shared delete is acquired, bound and executed inside a transaction, then returned in
        // finally even if the delete throws; a missing row deletes nothing and still commits.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public List<ReadingStatisticEntity> getAll(final int userId) {
        // Sorting on the integer date gives calendar order, because with year, month and day
        // digits a later day is always a larger number.
        final String _sql = "select * from reading_statistic where userId=? order by date asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTotalTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimeSeconds");
            final int _cursorIndexOfPendingTimeSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingTimeSeconds");
            // A user with no rows gets an empty list, never null.
            final List<ReadingStatisticEntity> _result = new ArrayList<ReadingStatisticEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ReadingStatisticEntity _item;
                final int _tmpDate;
                _tmpDate = _cursor.getInt(_cursorIndexOfDate);
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpTotalTimeSeconds;
                _tmpTotalTimeSeconds = _cursor.getInt(_cursorIndexOfTotalTimeSeconds);
                final int _tmpPendingTimeSeconds;
                _tmpPendingTimeSeconds = _cursor.getInt(_cursorIndexOfPendingTimeSeconds);
                _item = new ReadingStatisticEntity(_tmpDate,_tmpUserId,_tmpTotalTimeSeconds,_tmpPendingTimeSeconds);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
