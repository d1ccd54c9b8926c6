/*
 * Reads and writes the book_shelf table through Room. An insertion adapter and ten prepared update
 * or delete statements are defined once in the constructor and reused by the write methods, while
 * each read method acquires a pooled RoomSQLiteQuery, binds its arguments, maps the cursor rows
 * into BookShelfEntity objects and releases the query. Every write runs in its own transaction on
 * __db and releases its statement afterwards, so a failing statement rolls back. Per-user reads
 * filter by userId; most single-book updates match bookId alone and so touch that book's rows for
 * every user; observeBook re-runs its query whenever the table changes.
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
import app.data.entity.BookShelfEntity;
import app.data.entity.ImageEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the `book_shelf` table: the books on each user's shelf. A row is keyed by tId,
 * bookId, folderName and userId; `order` and `top` are SQL keywords and stay quoted.
 */
public final class BookShelfDao implements BookDao {
    /**
     * Every query, statement and transaction in this class runs against this database; the
     * statements below are tied to it when constructed.
     */
    public final RoomDatabase __db;

    /**
     * Turns one BookShelfEntity into an INSERT OR REPLACE row; insert drives it inside a
     * transaction.
     */
    public final EntityInsertionAdapter<BookShelfEntity> insertAdapter;
    /**
     * Each SharedSQLiteStatement holds one fixed SQL text with ? parameters; a method acquires it,
     * binds the parameters by position, executes it and gives it back with release, so the
     * compiled statement can serve the next call.
     */
    public final SharedSQLiteStatement deleteByUserStatement;
    public final SharedSQLiteStatement updateFolderStatement;
    public final SharedSQLiteStatement updateOrderStatement;
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement updateOrdersStatement;
    public final SharedSQLiteStatement pinStatement;
    public final SharedSQLiteStatement updateMetaStatement;
    public final SharedSQLiteStatement updateOrderTitleStatement;
    public final SharedSQLiteStatement updateStatusStatement;

    /**
     * The constructor only defines the SQL of each statement; SharedSQLiteStatement compiles its
     * statement when it is first acquired, not here.
     */
    public BookShelfDao(RoomDatabase __db) {
        this.__db = __db;
        // Room calls createQuery and bind when insert runs; the compiled insert is kept and reused
        // like the shared statements.
        this.insertAdapter = new EntityInsertionAdapter<BookShelfEntity>(__db) {
            @Override
            public String createQuery() {
                // Lists 21 columns and 21 placeholders; bind fills them by position, so a column
                // added here needs its bind call at the matching index. OR REPLACE makes a row
                // that clashes with an existing key replace it wholesale instead of failing, so
                // every column is overwritten: inserting a fresh entity with top 0 for a book
                // already on the shelf also resets that book's pin.
                return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookShelfEntity value) {
                // Index order follows the column list above: 1 userId, 9 bookId, 14 tId, 15
                // folderName, 16 orderFile, 17 order, 18 top, 20 bookUpdateState, 21 vert.
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getSectionId());
                stmt.bindLong(3, value.getBookStatus());
                stmt.bindLong(4, value.getBookUpdate());
                stmt.bindLong(5, value.getBookChapters());
                stmt.bindLong(6, value.getLastChapterId());
                // Absent strings are bound as NULL, and the readers' getString then returns null
                // for them again.
                if (value.getLastChapterTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastChapterTitle());
                }
                stmt.bindLong(8, value.isGive());
                stmt.bindLong(9, value.getBookId());
                if (value.getBookName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBookName());
                }
                if (value.getSubClassName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSubClassName());
                }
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
                if (value.getTId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTId());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getFolderName());
                }
                // The float fields are bound as doubles; widening a float to a double is exact, so
                // the readers' getFloat calls return the same value that was stored.
                stmt.bindDouble(16, value.getOrderFile());
                stmt.bindDouble(17, value.getOrder());
                stmt.bindLong(18, value.getTop());
                stmt.bindLong(19, value.getCreateTime());
                // The boolean is stored as 1 or 0; readers turn it back with != 0, so any non-zero
                // value in this column reads as true.
                final int _tmp20;
                _tmp20 = value.getBookUpdateState() ? 1 : 0;
                stmt.bindLong(20, _tmp20);
                // Only the vert string of the cover is stored. A missing cover and a cover without
                // vert both become NULL, and reading a NULL vert gives a null cover, so either
                // case comes back as a null cover.
                final ImageEntity _tmpImage = value.getCover();
                if (_tmpImage == null || _tmpImage.getVert() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmpImage.getVert());
                }
            }
        };
        this.deleteByUserStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every shelf row of one user; parameter 1 is the userId.
                final String _query = "delete from book_shelf where userId=?";
                return _query;
            }
        };
        this.updateFolderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on bookId alone, so the new folder name lands on that book's rows of
                // every user.
                final String _query = "update book_shelf set folderName=? where bookId=?";
                return _query;
            }
        };
        this.updateOrderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // order is a SQL keyword, hence the backticks; the row is picked by tId and
                // userId, not by bookId.
                final String _query = "update book_shelf set `order`=? where tId=? and userId=?";
                return _query;
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: removes every row of every user.
                final String _query = "delete from book_shelf";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same SQL as clearStatement: every row of every user is deleted.
                final String _query = "delete from book_shelf";
                return _query;
            }
        };
        this.updateOrdersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets both sort keys of one user's book in one statement.
                final String _query = "update book_shelf set `order`=?, orderFile=? where userId=? and bookId=?";
                return _query;
            }
        };
        this.pinStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // ?1 appears twice and ?2 once, so only two values are bound: userId and bookId.
                // The subquery reads the user's largest top before the update. Example: if the
                // user's books have top 0, 0 and 2, the chosen book gets 3, even if it was the one
                // at 2, so pinning it again still raises it.
                final String _query = "update book_shelf set `top`=(select max(`top`) from book_shelf where userId=?1)+1 where userId=?1 and bookId=?2";
                return _query;
            }
        };
        this.updateMetaStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Updates three columns on every row with this bookId, across users; parameters 1
                // orderFile, 2 lastChapterTitle, 3 folderName, 4 bookId.
                final String _query = "update book_shelf set orderFile=?, lastChapterTitle=?, folderName=? where bookId=?";
                return _query;
            }
        };
        this.updateOrderTitleStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets order and lastChapterTitle on every row with this bookId; parameters 1
                // order, 2 lastChapterTitle, 3 bookId.
                final String _query = "update book_shelf set `order`=?, lastChapterTitle=? where bookId=?";
                return _query;
            }
        };
        this.updateStatusStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // bookStatus is the first parameter and bookId the second, the reverse of
                // updateBookFlag's argument order.
                final String _query = "update book_shelf set bookStatus=? where bookId=?";
                return _query;
            }
        };
    }

    /**
     * Runs the insertion in its own transaction; a caller already inside a transaction on this
     * database gets a nested one, and the outer transaction decides the final commit.
     */
    @Override
    public void insert(final BookShelfEntity book) {
        // Room throws IllegalStateException here when this blocking call inherits a suspending
        // transaction's coroutine context without running inside that transaction; every method
        // below makes the same check before touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled insert, binds the entity through bind, executes it
            // and releases the statement itself.
            insertAdapter.insert(book);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; if the insert threw,
            // the write is undone.
            __db.endTransaction();
        }
    }

    /**
     * Returns a Flowable that runs the query on subscription and again whenever Room reports a
     * change to book_shelf. When the user has no rows the callable returns null, and that run
     * emits nothing rather than null.
     */
    @Override
    public Flowable<BookShelfEntity> observeBook(final int userId) {
        // The user's first shelf book (pinned first, then by order).
        final String _sql = "select * from book_shelf where userId=? order by `top` desc, `order` desc limit 1";
        // The query object is acquired once here and reused by every re-run of the callable, so it
        // is not released after each read but in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // userId is bound once; every re-run of the callable reads rows for that same user.
        _statement.bindLong(_argIndex, userId);
        // false means the callable is not wrapped in a transaction; the table array names what
        // invalidates the Flowable, so any write that changes book_shelf, including those in this
        // class, makes it query again.
        return RxRoom.createFlowable(__db, false, new String[]{"book_shelf"}, new Callable<BookShelfEntity>() {
            @Override
            public BookShelfEntity call() throws Exception {
                // false asks for no cursor copy, and null passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run; getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is missing from the result.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
                    final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
                    final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
                    final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
                    final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
                    final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
                    final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
                    final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
                    final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
                    final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
                    final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
                    final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
                    // order and top are looked up by bare name here; the backticks are needed only
                    // inside SQL text.
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
                    final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
                    final BookShelfEntity _result;
                    // limit 1 leaves at most one row; moveToFirst is false on an empty result,
                    // which leads to the null below.
                    if(_cursor.moveToFirst()) {
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpSectionId;
                        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                        final int _tmpBookStatus;
                        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                        final long _tmpBookUpdate;
                        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                        final int _tmpBookChapters;
                        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                        final int _tmpLastChapterId;
                        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                        final String _tmpLastChapterTitle;
                        // getString returns null for a NULL column, while the numeric getters read
                        // NULL as 0.
                        _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                        final int _tmpIsGive;
                        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                        final int _tmpBookId;
                        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                        final String _tmpBookName;
                        _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        final String _tmpSubClassName;
                        _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                        final String _tmpBadgeText;
                        _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                        final String _tmpTId;
                        _tmpTId = _cursor.getString(_cursorIndexOfTId);
                        final String _tmpFolderName;
                        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        final float _tmpOrderFile;
                        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                        final float _tmpOrder;
                        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                        final int _tmpTop;
                        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final boolean _tmpBookUpdateState;
                        _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                        final ImageEntity _tmpVert;
                        // A NULL vert yields no cover; otherwise a new ImageEntity wraps the
                        // stored string, so vert is the only part of the cover that comes back.
                        if (_cursor.isNull(_cursorIndexOfVert)) {
                            _tmpVert = null;
                        } else {
                            _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                        }
                        // The constructor takes the cover twelfth, right after subClassName, while
                        // the table keeps vert last; the argument order here follows the
                        // constructor, not the columns.
                        _result = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, even when a column lookup or the mapping
                    // throws.
                    _cursor.close();
                }
            }

            // The shared query goes back to Room's pool when the garbage collector finalizes the
            // callable, not when a subscription ends.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of one row by bookId alone, from any user. Several users may hold the same
     * bookId, and without an ORDER BY the query does not fix which of their rows is returned; null
     * when no row matches.
     */
    @Override
    public BookShelfEntity getBookById(final int bookId) {
        final String _sql = "select * from book_shelf where bookId=? limit 1";
        // The argument count of 1 sizes the pooled query for one parameter; release in finally
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread; Room by default throws when this is called on
        // the main thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final BookShelfEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                _result = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the pooled query are released in finally, so a failure while
            // mapping still returns the query to the pool.
            _statement.release();
        }
    }

    @Override
    public void deleteBookById(final int userId) {
        // Empties the shelf of one user.
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled delete; the userId is bound before the transaction
        // starts.
        final SupportSQLiteStatement _stmt = deleteByUserStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which this method drops;
            // removing nothing is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, in finally, so it returns for reuse
            // whether or not the delete succeeded.
            deleteByUserStatement.release(_stmt);
        }
    }

    /**
     * Looks a row up by userId and tId. A null tId binds NULL, and tId=NULL is never true in SQL,
     * so a null tId always returns null.
     */
    @Override
    public BookShelfEntity findBookByName(final int userId, final String tId) {
        final String _sql = "select * from book_shelf where userId=? and tId=? limit 1";
        // Two arguments: userId first, then tId, matching the ? order in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (tId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final BookShelfEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                _result = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as findBookByName but matched on folderName; a null folderName never matches and gives
     * null, and with several books in one folder the row returned is not fixed by the query.
     */
    @Override
    public BookShelfEntity findBookByTitle(final int userId, final String folderName) {
        final String _sql = "select * from book_shelf where userId=? and folderName=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (folderName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final BookShelfEntity _result;
            if(_cursor.moveToFirst()) {
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                _result = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets folderName on every user's row with this bookId. A null folderName stores NULL, after
     * which findBookByTitle cannot reach the row by folder.
     */
    @Override
    public void setBookTitle(final int bookId, final String folderName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateFolderStatement.acquire();
        // folderName is bound to parameter 1 and bookId to 2, the reverse of the method's argument
        // order.
        int _argIndex = 1;
        if (folderName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateFolderStatement.release(_stmt);
        }
    }

    /**
     * Example: a user with orderFile values 1.0, 3.5 and 2.0 gets 3.5.
     */
    @Override
    public float getBookPrice(final int userId) {
        // The highest folder order of the user's shelf, 0 for an empty shelf.
        final String _sql = "select max(orderFile) from book_shelf where userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final float _result;
            if(_cursor.moveToFirst()) {
                // max() always yields one row, even over no matching rows; its NULL then reads as
                // 0 through getFloat, so moveToFirst holds and the else branch does not decide the
                // empty case.
                _result = _cursor.getFloat(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns null both when no row has this bookId and when its bookStatus is NULL; callers
     * cannot tell the two apart.
     */
    @Override
    public Integer getBookStatus(final int bookId) {
        final String _sql = "select bookStatus from book_shelf where bookId=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
                // isNull is checked first because getInt would read NULL as 0, indistinguishable
                // from a stored 0.
                if (_cursor.isNull(0)) { _result = null; } else { _result = _cursor.getInt(0); }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Example: a user whose books have order 2.0 and 5.5 gets 5.5.
     */
    @Override
    public float getBookRating(final int userId) {
        // The highest order of the user's shelf, 0 for an empty shelf.
        final String _sql = "select max(`order`) from book_shelf where userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final float _result;
            if(_cursor.moveToFirst()) {
                // As in getBookPrice, max() returns one row even for no books, and its NULL reads
                // as 0 through getFloat.
                _result = _cursor.getFloat(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets order on the row matched by tId and userId; bindings follow the SQL: 1 order, 2 tId, 3
     * userId. A null tId binds NULL and updates nothing, as tId=NULL never matches.
     */
    @Override
    public void updateBookRating(final float order, final String tId, final int userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrderStatement.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, order);
        _argIndex = 2;
        if (tId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateOrderStatement.release(_stmt);
        }
    }

    /**
     * Returns the bookName of one row with this bookId, or null when none exists or the name is
     * NULL; which user's row is read is not fixed by the query.
     */
    @Override
    public String getBookTitle(final int bookId) {
        final String _sql = "select bookName from book_shelf where bookId=? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                // isNull is checked so a NULL name comes back as null rather than through
                // getString.
                if (_cursor.isNull(0)) { _result = null; } else { _result = _cursor.getString(0); }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * All of one user's rows, newest createTime first; an empty list, never null, when the user
     * has none.
     */
    @Override
    public List<BookShelfEntity> getRecentBooks(final int userId) {
        // Rows with equal createTime come back in no order fixed by the query.
        final String _sql = "select * from book_shelf where userId=? order by createTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            // Sized from getCount, so the list does not grow while it is filled.
            final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and does
            // nothing on an empty result.
            while(_cursor.moveToNext()) {
                final BookShelfEntity _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                _item = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The same ordering as observeBook without its limit: pinned books by descending top, then
     * descending order. Example: tops 2, 0, 0 with orders 1.0, 4.0, 3.0 come out as the top-2
     * book, then order 4.0, then order 3.0.
     */
    @Override
    public List<BookShelfEntity> getBooksByShelf(final int userId) {
        final String _sql = "select * from book_shelf where userId=? order by `top` desc, `order` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookShelfEntity _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                _item = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row of every user through clearStatement; nothing is kept for the current
     * user.
     */
    @Override
    public void clearBookCache() {
        __db.assertNotSuspendingTransaction();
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

    /**
     * Same delete as clearBookCache, run through its own statement object.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Writes both sort keys of one user's book in one statement. Example: updateBookProgress(7,
     * 42, 3.0f, 1.0f) sets order 3.0 and orderFile 1.0 on user 7's rows with bookId 42.
     */
    @Override
    public void updateBookProgress(final int userId, final int bookId, final float order, final float orderFile) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrdersStatement.acquire();
        // The method takes userId and bookId first, but the bindings follow the SQL: 1 order, 2
        // orderFile, 3 userId, 4 bookId.
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, order);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, orderFile);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateOrdersStatement.release(_stmt);
        }
    }

    @Override
    public void setBookPinned(final int userId, final int bookId) {
        // The book gets a top above every other book of the user, so the newest pin sorts first.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = pinStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            pinStatement.release(_stmt);
        }
    }

    /**
     * Changes orderFile, lastChapterTitle and folderName together on every user's row with this
     * bookId; null strings are stored as NULL.
     */
    @Override
    public void updateBookMeta(final float orderFile, final String lastChapterTitle, final String folderName, final int bookId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateMetaStatement.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, orderFile);
        _argIndex = 2;
        if (lastChapterTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastChapterTitle);
        }
        _argIndex = 3;
        if (folderName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, folderName);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateMetaStatement.release(_stmt);
        }
    }

    /**
     * Every user's rows, grouped by ascending userId and within a user by descending order; top
     * and orderFile play no part in this ordering.
     */
    @Override
    public List<BookShelfEntity> getAllBooks() {
        final String _sql = "select * from book_shelf order by userId asc, `order` desc";
        // The query has no parameters, so the pooled query is acquired with an argument count of
        // 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookShelfEntity _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                // Each row becomes a new BookShelfEntity; changing one leaves the table untouched
                // until it is written back through insert.
                _item = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets order and lastChapterTitle on every user's row with this bookId; unlike
     * updateBookRating, it matches neither tId nor userId.
     */
    @Override
    public void updateBookScore(final float order, final String lastChapterTitle, final int bookId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrderTitleStatement.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, order);
        _argIndex = 2;
        if (lastChapterTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lastChapterTitle);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateOrderTitleStatement.release(_stmt);
        }
    }

    /**
     * One user's rows by descending orderFile, then descending order within equal orderFile.
     * Example: (orderFile 2, order 1), (1, 9), (2, 5) come out as (2, 5), (2, 1), (1, 9).
     */
    @Override
    public List<BookShelfEntity> getBooksByGroup(final int userId) {
        final String _sql = "select * from book_shelf where userId=? order by orderFile desc, `order` desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfBookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bookStatus");
            final int _cursorIndexOfBookUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdate");
            final int _cursorIndexOfBookChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "bookChapters");
            final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
            final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
            final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfSubClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "subClassName");
            final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
            final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
            final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfOrderFile = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFile");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
            final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
            final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BookShelfEntity _item;
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                final int _tmpSectionId;
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
                final int _tmpBookStatus;
                _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus);
                final long _tmpBookUpdate;
                _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate);
                final int _tmpBookChapters;
                _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters);
                final int _tmpLastChapterId;
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
                final String _tmpLastChapterTitle;
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
                final int _tmpIsGive;
                _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                final String _tmpSubClassName;
                _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName);
                final String _tmpBadgeText;
                _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
                final String _tmpBadgeColor;
                _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
                final String _tmpTId;
                _tmpTId = _cursor.getString(_cursorIndexOfTId);
                final String _tmpFolderName;
                _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                final float _tmpOrderFile;
                _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile);
                final float _tmpOrder;
                _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder);
                final int _tmpTop;
                _tmpTop = _cursor.getInt(_cursorIndexOfTop);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final boolean _tmpBookUpdateState;
                _tmpBookUpdateState = _cursor.getInt(_cursorIndexOfBookUpdateState) != 0;
                final ImageEntity _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null;
                } else {
                    _tmpVert = new ImageEntity(_cursor.getString(_cursorIndexOfVert));
                }
                _item = new BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle,_tmpIsGive,_tmpBookId,_tmpBookName,_tmpSubClassName,_tmpVert,_tmpBadgeText,_tmpBadgeColor,_tmpTId,_tmpFolderName,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The arguments come bookId first, but bookStatus is bound to parameter 1 and bookId to 2 to
     * match the SQL; every user's row with this bookId changes.
     */
    @Override
    public void updateBookFlag(final int bookId, final int bookStatus) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateStatusStatement.release(_stmt);
        }
    }
}
