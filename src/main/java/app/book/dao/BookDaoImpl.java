/*
 * Stores and reads books in the SQLite `book` table through Room, converting between table rows
 * and BookEntity objects. The constructor builds one insertion adapter and several reusable
 * statements on the same RoomDatabase. Each write acquires a statement, binds its arguments, runs
 * it inside its own transaction and releases it in a finally block. Reads build a pooled
 * RoomSQLiteQuery, look up every column by name and copy each row into a new BookEntity, turning
 * 0/1 integers back into booleans and the vert column into an ImageEntity cover. syncBooks only
 * wraps the parent class's logic in a transaction.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.BookEntity;
import app.data.entity.ImageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each override here runs a single SQL statement or query against the book table, except
 * syncBooks, which runs the inherited implementation inside one transaction.
 */
public final class BookDaoImpl extends BookChapterDao {
  /**
   * The database that every statement and query here runs against. Its beginTransaction and
   * endTransaction calls bracket each write, so a write that throws before
   * setTransactionSuccessful is rolled back.
   */
  public final RoomDatabase database;

  /**
   * Writes all 34 columns of a BookEntity with INSERT OR REPLACE. A book whose row conflicts on a
   * unique key replaces the stored row instead of failing the insert.
   */
  public final EntityInsertionAdapter<BookEntity> bookInsertionAdapter;

  /**
   * Reusable compiled statement that deletes rows by bookId. Whoever acquires it must release it
   * after use so that the next acquire can hand it out again.
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Reusable statement that rewrites the chapter summary columns of a book. updateBookChapterInfo
   * binds its five placeholders in the order they appear in the SQL.
   */
  public final SharedSQLiteStatement updateChapterStatement;

  /**
   * Reusable statement that sets bookUpdateState to 0 for one bookId; clearChapters runs it.
   */
  public final SharedSQLiteStatement clearUpdatingStatement;

  /**
   * Reusable statement that sets bookUpdateState to 1 for one bookId; removeChapter runs it.
   */
  public final SharedSQLiteStatement setUpdatingStatement;

  /**
   * Creates the adapter and the shared statements once per DAO, giving each its SQL text through
   * createQuery, so later calls reuse them instead of building new ones.
   */
  public BookDaoImpl(RoomDatabase database) {
    this.database = database;
    this.bookInsertionAdapter = new EntityInsertionAdapter<BookEntity>(database) {
      @Override
      public String createQuery() {
        // The column list and the 34 placeholders must stay in step with the bind indexes below.
        // Adding a column means adding it here and binding it at the matching index.
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`userNum`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`limitEndTime`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookEntity value) {
        stmt.bindLong(1, value.getBookId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getChapterCount());
        if (value.getAuthorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorName());
        }
        stmt.bindLong(5, value.getAuthorId());
        if (value.getCaption() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCaption());
        }
        if (value.getShortCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortCaption());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
        if (value.getSubcategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubcategory());
        }
        stmt.bindLong(10, value.getLastChapterId());
        if (value.getLastChapterTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastChapterTitle());
        }
        stmt.bindLong(12, value.getChapterUpdateTime());
        stmt.bindLong(13, value.getVoteNumber());
        stmt.bindLong(14, value.getReadNumber());
        stmt.bindLong(15, value.getUserNum());
        stmt.bindLong(16, value.getStatus());
        if (value.getLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLabel());
        }
        if (value.getTags() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTags());
        }
        stmt.bindLong(19, value.getWordCount());
        stmt.bindLong(20, value.getSectionId());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The reader maps any
        // nonzero value back to true, so a stored 2 would also read as true.
        _tmp = value.getEntireSubscribe() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        stmt.bindLong(22, value.getBookUpdateTime());
        stmt.bindLong(23, value.getChapterLatestUpdate());
        if (value.getEvaluation() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEvaluation());
        }
        final int _tmp_1;
        _tmp_1 = value.getBookUpdateState() ? 1 : 0;
        stmt.bindLong(25, _tmp_1);
        // The float score is widened to a double for binding, and the reader narrows it back with
        // getFloat. Widening a float is exact, so the value survives the round trip unchanged.
        stmt.bindDouble(26, value.getScore());
        if (value.getBookTag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBookTag());
        }
        stmt.bindLong(28, value.getCreateTime());
        if (value.getCopyright() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCopyright());
        }
        // isOriginal is an int rather than a boolean, so it is stored as-is with no 0/1 mapping.
        stmt.bindLong(30, value.isOriginal());
        if (value.getAgeClass() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAgeClass());
        }
        if (value.getAuthorHomeLink() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getAuthorHomeLink());
        }
        stmt.bindLong(33, value.getLimitEndTime());
        // The cover is flattened into the single vert column. A null cover and a cover whose vert
        // is null both store NULL, and both read back as a null cover, not as an ImageEntity
        // holding null.
        final ImageEntity _tmp_2 = value.getCover();
        if (_tmp_2 != null) {
          if (_tmp_2.getVert() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_2.getVert());
          }
        } else {
          stmt.bindNull(34);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from book where bookId=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
        return _query;
      }
    };
    this.updateChapterStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // chapterLatestUpdate is copied from the row's own chapterUpdateTime, which this statement
        // leaves unchanged. The placeholders take chapterCount, lastChapterId, lastChapterTitle
        // and bookUpdateTime, with the bookId filter last.
        final String _query = "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
        return _query;
      }
    };
    this.clearUpdatingStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update `book` set bookUpdateState=0 where bookId=?";
        return _query;
      }
    };
    this.setUpdatingStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "update `book` set bookUpdateState=1 where bookId=?";
        return _query;
      }
    };
  }

  /**
   * The only change this makes is setting the book's bookUpdateState to 1 through
   * setUpdatingStatement. If no row has that bookId, nothing is changed and no error is raised.
   */
  @Override
  public void removeChapter(int bookId) {
    // Room throws here on the main thread unless the database allows main-thread queries. The
    // check comes first, so a rejected call never takes the shared statement.
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.setUpdatingStatement.acquire();
    _stmt.bindLong(1, bookId);
    // The transaction starts after binding. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the update back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released in finally, after the transaction ends, so it goes back for
      // reuse even when the update failed.
      this.setUpdatingStatement.release(_stmt);
    }
  }

  @Override
  public BookEntity getBookById(int id) {
    // Reads at most one book. If several rows ever matched, only the first one the cursor returns
    // would be used.
    final String _sql = "select * from book where bookId=?";
    // Takes a query object with one argument slot from Room's pool. The finally block returns it
    // with release once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    this.database.assertNotMainThread();
    // false asks Room not to copy the cursor into memory, and null means no cancellation signal.
    // Rows are read straight from this cursor, which must be closed.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. If the table lacks any
      // listed column, for example vert, the lookup throws before a BookEntity is built.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
      final int _cursorIndexOfUserNum = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
      final int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
      final int _cursorIndexOfLimitEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "limitEndTime");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      final BookEntity _result;
      // An empty result leaves moveToFirst false, so the method returns null rather than throwing.
      // Callers must handle a null book for an unknown id.
      if(_cursor.moveToFirst()) {
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        final int _tmpAuthorId;
        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        final String _tmpCaption;
        _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        final String _tmpShortCaption;
        _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpSubcategory;
        _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        final long _tmpChapterUpdateTime;
        _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
        final int _tmpVoteNumber;
        _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
        final int _tmpReadNumber;
        _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
        final int _tmpUserNum;
        _tmpUserNum = _cursor.getInt(_cursorIndexOfUserNum);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final boolean _tmpEntireSubscribe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
        // Any nonzero integer reads as true, matching how bind writes true as 1.
        _tmpEntireSubscribe = _tmp != 0;
        final long _tmpBookUpdateTime;
        _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
        final long _tmpChapterLatestUpdate;
        _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
        final String _tmpEvaluation;
        _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        final boolean _tmpBookUpdateState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp_1 != 0;
        final float _tmpScore;
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        final String _tmpBookTag;
        _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpCopyright;
        _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
        final int _tmpIsOriginal;
        _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
        final String _tmpAgeClass;
        _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
        final String _tmpAuthorHomeLink;
        _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
        final long _tmpLimitEndTime;
        _tmpLimitEndTime = _cursor.getLong(_cursorIndexOfLimitEndTime);
        final ImageEntity _tmpVert;
        // A non-NULL vert such as "v" becomes new ImageEntity("v"), and a NULL vert gives a null
        // cover. This mirrors the flattening done in bind.
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfVert);
          _tmpVert = new ImageEntity(_tmp_2);
        } else {
          _tmpVert = null;
        }
        // The constructor order is not the column order. The cover goes sixth, right after
        // authorId, even though vert is the last column, so this call must track the BookEntity
        // constructor and not the table.
        _result = new BookEntity(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpUserNum,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpLimitEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookEntity> getBooksByIds(int[] bookIds) {
    // Builds the IN list at run time with one placeholder per array element. For example, [3, 8,
    // 11] yields "select * from book where bookId in (?,?,?)" with three arguments. A null array
    // throws NullPointerException at bookIds.length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from book where bookId in (");
    final int _inputSize = bookIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, because the query has no placeholders besides
    // the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1. A repeated id is bound twice, but IN still
    // matches each row once, so [5, 5, 7] returns at most two books.
    for (int _item : bookIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    this.database.assertNotMainThread();
    // As in getBookById, the cursor is read directly without copying and is closed in finally.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
      final int _cursorIndexOfUserNum = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
      final int _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
      final int _cursorIndexOfLimitEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "limitEndTime");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      // The list is presized to the row count. With no ORDER BY, results follow SQLite's row order
      // rather than the order of bookIds, and ids without a row are simply missing.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookEntity _item_1;
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        final int _tmpAuthorId;
        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        final String _tmpCaption;
        _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        final String _tmpShortCaption;
        _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpSubcategory;
        _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        final long _tmpChapterUpdateTime;
        _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
        final int _tmpVoteNumber;
        _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
        final int _tmpReadNumber;
        _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
        final int _tmpUserNum;
        _tmpUserNum = _cursor.getInt(_cursorIndexOfUserNum);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final boolean _tmpEntireSubscribe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
        _tmpEntireSubscribe = _tmp != 0;
        final long _tmpBookUpdateTime;
        _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
        final long _tmpChapterLatestUpdate;
        _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
        final String _tmpEvaluation;
        _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        final boolean _tmpBookUpdateState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp_1 != 0;
        final float _tmpScore;
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        final String _tmpBookTag;
        _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpCopyright;
        _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
        final int _tmpIsOriginal;
        _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
        final String _tmpAgeClass;
        _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
        final String _tmpAuthorHomeLink;
        _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink);
        final long _tmpLimitEndTime;
        _tmpLimitEndTime = _cursor.getLong(_cursorIndexOfLimitEndTime);
        final ImageEntity _tmpVert;
        // A NULL vert gives a null cover, and any other value is wrapped in a new ImageEntity, as
        // in getBookById.
        if (!_cursor.isNull(_cursorIndexOfVert)) {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfVert);
          _tmpVert = new ImageEntity(_tmp_2);
        } else {
          _tmpVert = null;
        }
        // Uses the same constructor argument order as getBookById, with the cover sixth.
        _item_1 = new BookEntity(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpUserNum,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpAuthorHomeLink,_tmpLimitEndTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite the name, this only resets bookUpdateState to 0 for the given bookId. It is the
   * counterpart of removeChapter, which sets the flag to 1.
   */
  @Override
  public void clearChapters(int bookId) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.clearUpdatingStatement.acquire();
    _stmt.bindLong(1, bookId);
    this.database.beginTransaction();
    try {
      // The shared statement was bound before the transaction began. If this throws, the
      // transaction rolls back and the finally block still releases the statement.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearUpdatingStatement.release(_stmt);
    }
  }

  /**
   * Removes the book's row by bookId. Deleting an id that has no row changes nothing and raises no
   * error.
   */
  @Override
  public void delete(int bookId) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    _stmt.bindLong(1, bookId);
    this.database.beginTransaction();
    try {
      // The result of executeUpdateDelete is ignored, so callers cannot tell whether a row was
      // actually removed.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  /**
   * The adapter acquires, binds, executes and releases its own statement. The surrounding
   * transaction only makes the insert commit or roll back as one unit.
   */
  @Override
  public void saveBook(final BookEntity book) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // Because the SQL is INSERT OR REPLACE, saving a book that is already stored overwrites
      // every column, including setting columns to NULL where the new entity has nulls.
      this.bookInsertionAdapter.insert(book);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Runs the inherited syncBooks inside one transaction. Every write it makes through this
   * database commits together, or none of them do if it throws before setTransactionSuccessful.
   */
  @Override
  public void syncBooks(final List<BookEntity> books, final boolean isUpdated) {
    this.database.beginTransaction();
    try {
      super.syncBooks(books, isUpdated);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Updates the chapter summary of one book and copies its chapterUpdateTime into
   * chapterLatestUpdate in the same statement. Other columns keep their stored values.
   */
  @Override
  public void updateBookChapterInfo(int bookId, int chapterCount, int lastChapterId,
      String lastChapterTitle, long bookUpdateTime) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.updateChapterStatement.acquire();
    _stmt.bindLong(1, chapterCount);
    _stmt.bindLong(2, lastChapterId);
    // A null lastChapterTitle is stored as SQL NULL rather than passed to bindString.
    if (lastChapterTitle == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, lastChapterTitle);
    }
    _stmt.bindLong(4, bookUpdateTime);
    // bookId is bound last, at index 5, because the WHERE placeholder comes after the four SET
    // placeholders in the SQL.
    _stmt.bindLong(5, bookId);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement is released only after the transaction ends, so it is returned even if the
      // update threw.
      this.updateChapterStatement.release(_stmt);
    }
  }
}
