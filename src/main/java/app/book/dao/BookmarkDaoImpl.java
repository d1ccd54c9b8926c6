/*
 * Writes a caller's user id into the bookmark table through Room. The constructor builds statement
 * holders over the shared RoomDatabase. Its one method, clearExpired, borrows the compiled update
 * from updateUserIdStatement, binds the id, runs it in a transaction and hands the statement back
 * in a finally block.
 */
package app.book.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.BookmarkEntity;

public final class BookmarkDaoImpl implements ExpiryDao {
    public final RoomDatabase database;

    /**
     * Lends out one compiled copy of the userId update. acquire returns the cached statement when
     * it is free and a new one when another caller holds it, so each acquire must be paired with
     * release.
     */
    public final SharedSQLiteStatement updateUserIdStatement;

    public BookmarkDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Built but not kept; only the user id update is used.
        new EntityInsertionAdapter<BookmarkEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL for a bookmark id of 0, so a new row can take a key
                // chosen by SQLite. A nonzero id replaces any row it collides with under OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `bookmark` (`id`,`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
                stmt.bindLong(1, value.getBookmarkId());
                stmt.bindLong(2, value.getBookId());
                stmt.bindLong(3, value.getChapterId());
                stmt.bindLong(4, value.getChapterPosition());
                stmt.bindLong(5, value.getIndexPosition());
                if (value.getChapterTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getChapterTitle());
                }
                if (value.getMarkDesc() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMarkDesc());
                }
                stmt.bindLong(8, value.getCreateTime());
                stmt.bindLong(9, value.getUserId());
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from bookmark";
                return _query;
            }
        };
        this.updateUserIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Example: rows with userId 0, -3 and 7, given 42, end as 42, 42 and 7.
                final String _query = "update bookmark set userId=? where userId<=0";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from bookmark where id=?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from bookmark where bookId=? and userId=?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from bookmark where userId=?";
                return _query;
            }
        };
    }

    @Override
    public void clearExpired(final int userId) {
        // Room throws here if the thread carries a suspending transaction's context without being
        // inside that transaction.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateUserIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back before release returns the statement.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateUserIdStatement.release(_stmt);
        }
    }
}
