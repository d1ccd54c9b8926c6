/*
 * Keeps per-user book state in the library table through Room: reading position, favorite flag and
 * time, auto-subscribe flag, badge and first chapter, found in queries by bookId together with
 * uid. Writes go through one insertion adapter and seven compiled statements built in the
 * constructor. Each write method borrows its statement, binds arguments in placeholder order, runs
 * it in a transaction and releases it. getRecord returns one row at once, while observeIdsByBook
 * and observeRecord return Flowables that re-run their query whenever Room reports a change to the
 * library table.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.BookLibraryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LibraryDaoImpl implements ReadRecordDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<BookLibraryEntity> libraryInsertAdapter;

    /**
     * Each statement holder below lends out one compiled statement; every write method acquires
     * one and releases it in finally.
     */
    public final SharedSQLiteStatement assignUidStatement;

    public final SharedSQLiteStatement deleteOrphanStatement;

    public final SharedSQLiteStatement unfavoriteStatement;

    public final SharedSQLiteStatement setAutoSubscribeStatement;

    public final SharedSQLiteStatement setFavoriteStatement;

    public final SharedSQLiteStatement setFirstChapterStatement;

    public final SharedSQLiteStatement resetChapterStatement;

    public LibraryDaoImpl(RoomDatabase __db) {
        this.database = __db;
        libraryInsertAdapter = new EntityInsertionAdapter<BookLibraryEntity>(__db) {
            @Override
            public String createQuery() {
                // Under INSERT OR REPLACE, a row clashing on any unique key is deleted and the new
                // one inserted. Every column is overwritten, not merged.
                return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookLibraryEntity value) {
                stmt.bindLong(1, value.getBookId());
                stmt.bindLong(2, value.getChapterId());
                stmt.bindLong(3, value.getChapterPosition());
                stmt.bindLong(4, value.getIndexPosition());
                if (value.getChapterTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChapterTitle());
                }
                stmt.bindLong(6, value.getReadTime());
                // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into
                // true.
                final int _tmp = value.getFavorite() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1 = value.getAutoSubscribe() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                stmt.bindLong(9, value.getFavTime());
                // isGive is an int and is stored as given, unlike the two booleans.
                stmt.bindLong(10, value.isGive());
                stmt.bindLong(11, value.getUid());
                // Nullable text columns bind SQL NULL when absent, and readers get them back as
                // null strings.
                if (value.getBadgeText() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getBadgeText());
                }
                if (value.getBadgeColor() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getBadgeColor());
                }
                stmt.bindLong(14, value.getFirstChapterId());
            }
        };
        assignUidStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips any row whose new uid would break a uniqueness constraint and
                // leaves it at uid<=0, instead of failing the whole update. Example: rows at uid 0
                // for books 3 and 9, given uid 12, both move to 12 unless a constraint rejects
                // one, which then stays at 0.
                final String _query = "update or ignore library set uid=? where uid<=0";
                return _query;
            }
        };
        deleteOrphanStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes rows still at uid zero or below, including any that the ignored updates
                // above left behind.
                final String _query = "delete from library where uid<=0";
                return _query;
            }
        };
        unfavoriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears both favorite and favTime for one book of one user, so a later favorite
                // must supply a new time.
                final String _query = "update library set favorite=0, favTime=0 where bookId=? and uid=?";
                return _query;
            }
        };
        setAutoSubscribeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is flag, bookId, uid; setRecordFlag binds in that order,
                // though its parameters come as uid, bookId, flag.
                final String _query = "update library set autoSubscribe=? where bookId=? and uid=?";
                return _query;
            }
        };
        setFavoriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks one book a favorite and stamps favTime with the caller's value. A row that
                // does not exist is not created.
                final String _query = "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
                return _query;
            }
        };
        setFirstChapterStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters by bookId only, so the first chapter id is written on the row of every
                // uid holding that book.
                final String _query = "update library set firstChapterId=? where bookId=?";
                return _query;
            }
        };
        resetChapterStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Resets one user's reading position in one book to chapter 0 at position 0 and
                // clears the title. The favorite, subscribe and time columns are left as they are.
                final String _query = "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final BookLibraryEntity book) {
        // Room throws here if the thread carries a suspending transaction's context without being
        // inside it. Each blocking method below starts with the same check.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            libraryInsertAdapter.insert(book);
            // Reached only when insert returns normally; on an exception endTransaction rolls back
            // and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        database.assertNotSuspendingTransaction();
        // The delete takes no arguments, so nothing is bound before it runs.
        final SupportSQLiteStatement _stmt = deleteOrphanStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOrphanStatement.release(_stmt);
        }
    }

    @Override
    public void removeRecordById(final int uid, final int bookId) {
        database.assertNotSuspendingTransaction();
        // bookId binds first and uid second to match the WHERE clause, the reverse of the
        // parameter order.
        final SupportSQLiteStatement _stmt = resetChapterStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 2;
        // Example: removeRecordById(12, 3) binds 3 then 12 and resets book 3 for user 12.
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetChapterStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecord(final int uid, final int bookId) {
        database.assertNotSuspendingTransaction();
        // Same binding order as removeRecordById, bookId then uid. If no row matches, zero rows
        // change and no error is raised.
        final SupportSQLiteStatement _stmt = unfavoriteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            unfavoriteStatement.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Flowable<List<Integer>> observeIdsByBook(final int uid) {
        // Lists the bookIds whose autoSubscribe is nonzero for one uid, largest readTime first.
        final String _sql = "select bookId from library where autoSubscribe!=0 and uid=? order by readTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        // Room runs the Callable on subscription and again each time a write touches the library
        // table; false means the query runs outside a transaction. The bound statement lives as
        // long as the Flowable, so every re-run uses the same uid.
        return RxRoom.createFlowable(database, false, new String[]{"library"}, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column 0 is bookId, the only selected column; an empty result gives an empty
                    // list.
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _item;
                        // A NULL bookId is kept as a null element instead of being skipped.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Later emissions need the query again, so it is not released after one read. It goes
            // back to Room's pool only when the Callable is finalized by the garbage collector.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Flowable<BookLibraryEntity> observeRecord(final int uid, final int bookId) {
        // Same row lookup as getRecord, but observed, so it re-reads after each library write.
        final String _sql = "select * from library where bookId=? and uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        return RxRoom.createFlowable(database, false, new String[]{"library"}, new Callable<BookLibraryEntity>() {
            @Override
            public BookLibraryEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
                    final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
                    final int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
                    final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
                    final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
                    final int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
                    final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
                    final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
                    final int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
                    final BookLibraryEntity _result;
                    // Only the first matching row is mapped; if several rows share bookId and uid,
                    // the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpBookId;
                        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        final int _tmpChapterId;
                        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                        final int _tmpChapterPosition;
                        _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                        final int _tmpIndexPosition;
                        _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
                        final String _tmpChapterTitle;
                        // chapterTitle, badgeText and badgeColor come back null when the stored
                        // value is NULL.
                        _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
                        final long _tmpReadTime;
                        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // Any nonzero value reads as true, so a stored 2 gives true as well as 1.
                        _tmpFavorite = _tmp != 0;
                        final boolean _tmpAutoSubscribe;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
                        _tmpAutoSubscribe = _tmp_1 != 0;
                        final long _tmpFavTime;
                        _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
                        final int _tmpIsGive;
                        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        final String _tmpBadgeText;
                        _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                        final int _tmpFirstChapterId;
                        _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
                        _result = new BookLibraryEntity(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor,_tmpFirstChapterId);
                    } else {
                        // A missing row makes the Callable return null.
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
    public void setRecordFlag(final int uid, final int bookId, final boolean read) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = setAutoSubscribeStatement.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0 before binding into autoSubscribe.
        final int _tmp = read ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setAutoSubscribeStatement.release(_stmt);
        }
    }

    @Override
    public void setRecordTime(final int uid, final int bookId, final long time) {
        database.assertNotSuspendingTransaction();
        // Binds time, then bookId, then uid to match the statement; time goes into favTime
        // unchanged.
        final SupportSQLiteStatement _stmt = setFavoriteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setFavoriteStatement.release(_stmt);
        }
    }

    @Override
    public void deleteRecordsByUser(final int uid) {
        database.assertNotSuspendingTransaction();
        // Hands every row at uid zero or below to uid through the OR IGNORE update. Rows that
        // already have a positive uid keep it.
        final SupportSQLiteStatement _stmt = assignUidStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uid);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            assignUidStatement.release(_stmt);
        }
    }

    @Override
    public void resetRecord(final int id, final int bookId) {
        database.assertNotSuspendingTransaction();
        // The first parameter, id, is bound as the new firstChapterId and bookId as the filter; no
        // uid takes part.
        final SupportSQLiteStatement _stmt = setFirstChapterStatement.acquire();
        int _argIndex = 1;
        // Example: resetRecord(40, 7) sets firstChapterId to 40 on every row with bookId 7.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            setFirstChapterStatement.release(_stmt);
        }
    }

    @Override
    public BookLibraryEntity getRecord(final int uid, final int bookId) {
        // Synchronous lookup of one user's row for a book; the caller gets null when no row
        // matches.
        final String _sql = "select * from library where bookId=? and uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are resolved by column name, so the column order of SELECT * does not
            // matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
            final int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
            final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
            final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
            final int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstChapterId");
            final BookLibraryEntity _result;
            // moveToFirst returns false on an empty cursor, which is how a missing row becomes
            // null.
            if (_cursor.moveToFirst()) {
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpChapterPosition;
                _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
                final int _tmpIndexPosition;
                _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
                final String _tmpChapterTitle;
                _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
                final long _tmpReadTime;
                // readTime and favTime are read as long, so values beyond the int range survive.
                _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final boolean _tmpAutoSubscribe;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
                _tmpAutoSubscribe = _tmp_1 != 0;
                final long _tmpFavTime;
                _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final int _tmpFirstChapterId;
                _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
                _result = new BookLibraryEntity(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor,_tmpFirstChapterId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws. Unlike the
            // Flowable versions, the query goes back at once because it is used only once.
            _cursor.close();
            _statement.release();
        }
    }
}
