/*
 * Implements BookmarkDao over the subscribe table. insert and saveBookmarks add rows, and
 * removeBookmark drops every row of one book for one user. Three reads report which chapters are
 * bought and whether the whole book is. Per-chapter rows carry entire 0 and a whole-book row
 * carries entire 1; each read filters on that flag, so the two kinds never mix in one result. The
 * two observe methods return Flowables that re-run on any change to subscribe, while hasBookmark
 * answers once on the caller's thread.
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
import androidx.room.RxRoom;
import io.reactivex.Flowable;
import java.util.concurrent.Callable;
import app.data.entity.SubscribeIdsEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the `subscribe` table: the chapters a user bought, per book. A row with entire set
 * stands for the whole book.
 */
public final class SubscribeDaoImpl implements BookmarkDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SubscribeIdsEntity> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public SubscribeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertionAdapter<SubscribeIdsEntity>(__db) {
            @Override
            public String createQuery() {
                // With ABORT, a row that breaks a table constraint makes the insert throw instead
                // of replacing the stored row. The throw skips setTransactionSuccessful, so
                // nothing is stored; in saveBookmarks, one bad row rolls back the whole list.
                return "INSERT OR ABORT INTO `subscribe` (`bookId`,`chapterId`,`entire`,`userId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubscribeIdsEntity value) {
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getChapterId());
                final int _tmp3;
                // SQLite has no boolean type, so entire is stored as 1 or 0, the values the
                // entire=0 and entire=1 filters below compare against.
                _tmp3 = value.getEntire() ? 1 : 0;
                stmt.bindLong(3, _tmp3);
                stmt.bindLong(4, value.getUserId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This removes both per-chapter and whole-book rows for this book and user. Other
                // users' rows for the same book are kept.
                final String _query = "delete from subscribe where bookId=? and userId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SubscribeIdsEntity subscribe) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertAdapter.insert(subscribe);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<int[]> observeBookmarkIds(final int bookId, final int userId) {
        // Only per-chapter rows are selected, sorted by chapter id. For example, rows for chapters
        // 12, 3 and 7 with entire 0, plus one whole-book row, give [3, 7, 12].
        final String _sql = "select chapterId from subscribe where bookId=? and userId=? and entire=0 order by chapterId asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        // The callable re-runs whenever subscribe is invalidated, so inserts and removals push a
        // fresh array. The bound query is kept until finalize.
        return RxRoom.createFlowable(__db, false, new String[]{"subscribe"}, new Callable<int[]>() {
            @Override
            public int[] call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The array is sized from the row count and filled by index. Since the loop
                    // visits exactly that many rows, every slot gets written.
                    final int[] _result = new int[_cursor.getCount()];
                    int _index = 0;
                    while(_cursor.moveToNext()) {
                        final int _item;
                        _item = _cursor.getInt(0);
                        _result[_index] = _item;
                        _index ++;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void saveBookmarks(final List<SubscribeIdsEntity> subscribes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted with one compiled statement inside this single
            // transaction.
            insertAdapter.insert(subscribes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeBookmark(final int bookId, final int userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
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
    public Flowable<Boolean> observeBookmark(final int bookId, final int userId) {
        // exists(...) always yields exactly one row holding 1 or 0, which becomes the Boolean
        // through != 0.
        final String _sql = "select exists(select 1 from subscribe where bookId=? and userId=? and entire=1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        return RxRoom.createFlowable(__db, false, new String[]{"subscribe"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if(_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0) != 0;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public boolean hasBookmark(final int bookId, final int userId) {
        // This is the same query as observeBookmark, answered once with no later emissions.
        final String _sql = "select exists(select 1 from subscribe where bookId=? and userId=? and entire=1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released right away, since it is not reused.
            _statement.release();
        }
    }
}
