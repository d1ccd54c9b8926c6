/*
 * Implements TagDao over Room for pending shelf operations. saveTag stores one OptionEntity and
 * getTags reads a book's rows back in the order they were recorded. moveTag rewrites the op of one
 * row chosen by id, and deleteTagsByBook drops all rows of a book. The insert adapter and both
 * shared statements are built once in the constructor. getTags runs on the caller's thread and
 * returns a plain list, so callers are not told about later writes.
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
import app.data.entity.OptionEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the `shelf_op` table: shelf operations (op) on a book waiting to be synced, one row
 * per operation, id autoincremented.
 */
public final class ShelfOpDaoImpl implements TagDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<OptionEntity> insertAdapter;
    public final SharedSQLiteStatement deleteByBookStatement;
    public final SharedSQLiteStatement updateOpStatement;

    public ShelfOpDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertionAdapter<OptionEntity>(__db) {
            @Override
            public String createQuery() {
                // Saving an entity whose id is already in the table overwrites that row's bookId,
                // uid and op. A null id appends a new row instead.
                return "INSERT OR REPLACE INTO `shelf_op` (`id`,`bookId`,`uid`,`op`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OptionEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // bookId, uid and op are non-null Ints, so they are bound directly with no null
                // branch.
                stmt.bindLong(2, value.getBookId());
                stmt.bindLong(3, value.getUid());
                stmt.bindLong(4, value.getOp());
            }
        };
        this.deleteByBookStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from shelf_op where bookId=?";
                return _query;
            }
        };
        this.updateOpStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update shelf_op set op=? where id=?";
                return _query;
            }
        };
    }

    @Override
    public void saveTag(final OptionEntity tag) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertAdapter.insert(tag);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OptionEntity> getTags(final int bookId) {
        // Ids are autoincremented, so ascending id means oldest operation first. For example, rows
        // 4, 9 and 12 of one book come back in that order, ready to be replayed.
        final String _sql = "select * from shelf_op where bookId=? order by id asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, so the column order of select * does not
            // matter. A missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
            final List<OptionEntity> _result = new ArrayList<OptionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final OptionEntity _item;
                final Long _tmpId;
                // A NULL id stays a null Long rather than becoming 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final int _tmpOp;
                _tmpOp = _cursor.getInt(_cursorIndexOfOp);
                // The arguments are passed in the order id, bookId, uid, op, matching the columns
                // read above.
                _item = new OptionEntity(_tmpId,_tmpBookId,_tmpUid,_tmpOp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This query runs only once, so it is released right after the read rather than kept
            // for later runs.
            _statement.release();
        }
    }

    @Override
    public void deleteTagsByBook(final int bookId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByBookStatement.acquire();
        int _argIndex = 1;
        // bookId is the only argument. A book with no rows deletes nothing and raises no error.
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteByBookStatement.release(_stmt);
        }
    }

    @Override
    public void moveTag(final int id, final int op) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOpStatement.acquire();
        int _argIndex = 1;
        // op goes to placeholder 1 and id to placeholder 2, matching "set op=? where id=?". For
        // example, moveTag(5, 2) sets op 2 on row 5; an id that is not in the table updates no
        // rows.
        _stmt.bindLong(_argIndex, op);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateOpStatement.release(_stmt);
        }
    }
}
