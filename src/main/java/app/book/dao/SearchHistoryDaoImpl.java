/*
 * Implements HistoryDao over Room. The constructor prepares one insert adapter and two reusable
 * delete statements on the given database. Each write runs its statement inside a transaction that
 * is marked successful only if execution returns. observeHistoryKeys is the only read: it binds
 * one query and hands it to RxRoom, which re-runs it whenever search_history changes, so every
 * write here reaches its observers.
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
import app.data.entity.SearchKeywordEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the `search_history` table. keyword is unique, so saving a keyword again replaces
 * its row and moves it to the newest id.
 */
public final class SearchHistoryDaoImpl implements HistoryDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SearchKeywordEntity> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement clearStatement;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new EntityInsertionAdapter<SearchKeywordEntity>(__db) {
            @Override
            public String createQuery() {
                // REPLACE first deletes any row that clashes with the new one on id or on a unique
                // column, so saving a keyword that is already stored never fails.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchKeywordEntity value) {
                // A null id binds NULL, which lets SQLite pick the next rowid; a set id overwrites
                // the row that already has that id.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getKeyword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeyword());
                }
            }
        };
        // A shared statement is compiled once and handed out by acquire. Every acquire below is
        // paired with a release in a finally block so the statement can be reused.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from search_history where keyword=?";
                return _query;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from search_history";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SearchKeywordEntity entry) {
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
            insertAdapter.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<String>> observeHistoryKeys(final int limit) {
        // The newest keywords first; a negative limit means no limit.
        final String _sql = "select keyword from search_history order by id desc limit ?";
        // The query has one bind argument. The pooled query stays bound for the Flowable's whole
        // life and is released in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // The callable re-runs whenever search_history is invalidated, so insert, delete and
        // clearHistory each push a fresh list. false means the query runs outside a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"search_history"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only keyword is selected, so column 0 is read. The list is sized from the
                    // row count.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only when the callable is garbage-collected, because until
            // then every table change reuses the same bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(final String keyword) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        // A null keyword binds NULL, and keyword=NULL is never true in SQL, so delete(null)
        // removes no rows.
        if (keyword == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, keyword);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release sits in the finally block after endTransaction, so the statement is
            // returned even when execution throws.
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public void clearHistory() {
        __db.assertNotSuspendingTransaction();
        // There are no arguments, so every row is deleted and observers then receive an empty
        // list.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            clearStatement.release(_stmt);
        }
    }
}
