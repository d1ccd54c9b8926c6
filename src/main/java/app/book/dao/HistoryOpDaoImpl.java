/*
 * Stores and reads per-user rows of the history_op table through Room. saveSetting inserts one
 * BookRecord, and resetSettings deletes every row of a uid. deleteSettings moves rows whose uid is
 * at or below zero onto a given uid, and getSettings reads a uid's rows back, highest id first.
 * Each write runs in its own transaction over statements prepared in the constructor, and each
 * borrowed statement or query is released in a finally block.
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

import app.data.entity.BookRecord;

import java.util.ArrayList;
import java.util.List;

public final class HistoryOpDaoImpl implements ReadingSettingDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<BookRecord> insertAdapter;

    public final SharedSQLiteStatement deleteByUidStatement;

    public final SharedSQLiteStatement updateUidStatement;

    public HistoryOpDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<BookRecord>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a key conflict throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookRecord value) {
                // Binding is positional: the timestamp fills id, section index fills uid, chapter
                // count fills bookId, status fills chapterId and type fills readTime. A null
                // timestamp binds NULL into id.
                if (value.getTimestamp() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getTimestamp());
                }
                stmt.bindLong(2, value.getSectionIndex());
                stmt.bindLong(3, value.getChapterCount());
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getType());
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from `history_op` where uid=?";
                return _query;
            }
        };
        this.updateUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Example: with uid 5, rows whose uid is 0 or -1 become 5, and rows already under
                // a positive uid keep it.
                final String _query = "update history_op set uid=? where uid<=0";
                return _query;
            }
        };
        // Built but not kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from `history_op` where id <= ? and uid=?";
                return _query;
            }
        };
    }

    @Override
    public void saveSetting(final BookRecord historyOpEntity) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, for example on an ABORT conflict, the transaction is never marked
        // successful and endTransaction rolls it back before the exception leaves.
        database.beginTransaction();
        try {
            insertAdapter.insert(historyOpEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void resetSettings(final int userId) {
        database.assertNotSuspendingTransaction();
        // Removes every history_op row of userId; a uid with no rows deletes nothing and raises no
        // error.
        final SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUidStatement.release(_stmt);
        }
    }

    @Override
    public List<BookRecord> getSettings(final int userId) {
        // Highest id comes first. The query runs outside any transaction and gives an empty list
        // when the uid has no rows.
        final String _sql = "select * from `history_op` where uid=? order by id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final List<BookRecord> _result = new ArrayList<BookRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookRecord _item;
                final Long _tmpId;
                // id is read as a nullable Long, so a NULL id survives as null; the other four
                // columns are read as plain int.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpReadTime;
                _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
                // Values reach the constructor in column order id, uid, bookId, chapterId,
                // readTime, the same positions that bind writes them to.
                _item = new BookRecord(_tmpId,_tmpUid,_tmpBookId,_tmpChapterId,_tmpReadTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteSettings(final int uid) {
        database.assertNotSuspendingTransaction();
        // Runs the uid reassignment held in updateUidStatement. With positive uids, a second call
        // with another uid changes nothing, because reassigned rows no longer match uid<=0.
        final SupportSQLiteStatement _stmt = updateUidStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateUidStatement.release(_stmt);
        }
    }
}
