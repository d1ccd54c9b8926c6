/*
 * Persists popup activity rows through Room and exposes them as a reactive stream filtered by
 * position. Three prebuilt statements back the write methods: a replacing insert, a key-matched
 * update and a full-table delete. They are created once in the constructor against the shared
 * database. Each write runs in its own transaction that commits only if the statement finishes, so
 * a failure part way leaves the table as it was. The read side binds the position once and hands a
 * callable to RxRoom, which reruns the query every time the table changes, so writes made through
 * this class reach subscribers without further calls.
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
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.data.entity.PopupActEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the `PopupActEntity` table: the popup activities, one row per activity id.
 */
public final class PopupActDaoImpl implements ProgressDao {
    /**
     * Shared database handle; every adapter and statement below is bound to it, and all
     * transactions are opened and closed on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PopupActEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<PopupActEntity> updateAdapter;
    public final SharedSQLiteStatement clearStatement;

    public PopupActDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means saving an activity whose id is already stored overwrites that
        // row instead of failing, so repeated saves of the same list leave one row per id with the
        // newest values.
        this.insertAdapter = new EntityInsertionAdapter<PopupActEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PopupActEntity value) {
                // Placeholders are filled in the column order of the query text; the twelve
                // positions here must stay aligned with that list if a column is added or moved.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPopPosition());
                // Text fields may be null and are stored as SQL NULL; the numeric fields are
                // primitives and are always bound.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDesc());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImage());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                stmt.bindLong(7, value.getStartTime());
                stmt.bindLong(8, value.getEndTime());
                if (value.getIcon() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIcon());
                }
                if (value.getCancelRectF() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCancelRectF());
                }
                if (value.getConfirmRectF() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getConfirmRectF());
                }
                stmt.bindLong(12, value.getDisplayTime());
            }
        };
        // The update targets the row by its id, so an entity whose id is not stored changes
        // nothing; OR REPLACE resolves a unique-constraint clash by removing the clashing row
        // rather than aborting.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PopupActEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PopupActEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getPopPosition());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDesc());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImage());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                stmt.bindLong(7, value.getStartTime());
                stmt.bindLong(8, value.getEndTime());
                if (value.getIcon() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIcon());
                }
                if (value.getCancelRectF() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCancelRectF());
                }
                if (value.getConfirmRectF() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getConfirmRectF());
                }
                stmt.bindLong(12, value.getDisplayTime());
                // The thirteenth placeholder is the WHERE key: for an entity with id 7, positions
                // 1 and 13 are both 7, so the row keeps its key while the other columns are
                // rewritten.
                stmt.bindLong(13, value.getId());
            }
        };
        // One compiled delete is reused across calls; acquire and release must pair so the next
        // caller can take it.
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from PopupActEntity";
                return _query;
            }
        };
    }

    @Override
    public void saveProgressList(final List<PopupActEntity> acts) {
        // Room rejects the call when it is made from inside a suspending transaction's context,
        // which this blocking transaction cannot join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every row back; an empty list commits without
            // changes.
            insertAdapter.insert(acts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearProgress() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and handed back in the finally block after
        // it ends, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        __db.beginTransaction();
        try {
            // Removes every row regardless of position; observers of the table then receive an
            // empty list.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    @Override
    public void update(final PopupActEntity act) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the update for this one entity; with no matching id the transaction
            // still commits, having changed nothing.
            updateAdapter.handle(act);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<PopupActEntity>> observeProgress(final int popPosition) {
        final String _sql = "select * from PopupActEntity where popPosition=? order by id asc";
        // The query is built and bound once here, outside the callable, and the same bound
        // statement is reused for every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, popPosition);
        // The table name is the invalidation key: any committed write to PopupActEntity makes
        // RxRoom rerun call and emit a fresh list; false means the query is not wrapped in its own
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"PopupActEntity"}, new Callable<List<PopupActEntity>>() {
            @Override
            public List<PopupActEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so the mapping holds
                    // whatever order select * returns the columns in.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPopPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "popPosition");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfCancelRectF = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelRectF");
                    final int _cursorIndexOfConfirmRectF = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmRectF");
                    final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTime");
                    // Sized from the row count; with no matching rows the stream emits an empty
                    // list rather than nothing.
                    final List<PopupActEntity> _result = new ArrayList<PopupActEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PopupActEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpPopPosition;
                        _tmpPopPosition = _cursor.getInt(_cursorIndexOfPopPosition);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDesc;
                        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        final String _tmpCancelRectF;
                        _tmpCancelRectF = _cursor.getString(_cursorIndexOfCancelRectF);
                        final String _tmpConfirmRectF;
                        _tmpConfirmRectF = _cursor.getString(_cursorIndexOfConfirmRectF);
                        final long _tmpDisplayTime;
                        _tmpDisplayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
                        // Argument order must match the entity constructor; the values mirror the
                        // twelve columns bound by the adapters above.
                        _item = new PopupActEntity(_tmpId,_tmpPopPosition,_tmpTitle,_tmpDesc,_tmpImage,_tmpUrl,_tmpStartTime,_tmpEndTime,_tmpIcon,_tmpCancelRectF,_tmpConfirmRectF,_tmpDisplayTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each run closes its own cursor, while the shared bound statement stays open
                    // for later runs.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound statement lives as long as the callable, so it is released only when
                // the callable is garbage collected, not when a subscriber cancels.
                _statement.release();
            }
        });
    }
}
