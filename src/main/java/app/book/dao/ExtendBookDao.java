/*
 * Reads rows of the extend_book table for one uid and turns each row into an ExtendBookEntity.
 * Each entity holds chapter-level fields plus an optional embedded BookEntity built from the same
 * row. getChaptersByBook runs its query at once on the caller's thread, while the three observe
 * methods return Flowables whose Callable re-runs the query on subscription and whenever Room
 * reports that extend_book changed. The methods share only the database field; each acquires its
 * own RoomSQLiteQuery, and the blocking method releases it in a finally block while the Flowable
 * methods release it in their Callable's finalize. The row-mapping code is written out separately
 * in all four methods, so a column added to or renamed in the table must be changed in each copy.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.entity.BookEntity;
import app.data.entity.ExtendBookEntity;
import app.data.entity.ImageEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ChapterDao with direct SQL against extend_book. It keeps no cache, so each call and
 * each Flowable emission builds fresh entity objects from the current table contents.
 */
public final class ExtendBookDao implements ChapterDao {
    /**
     * Final, assigned only in the constructor, and the only state of this class; no method changes
     * it.
     */
    private final RoomDatabase database;

    /**
     * Every method queries through this database, and the observe methods capture it in their
     * Callables. The same instance is therefore used for as long as any returned Flowable is in use.
     */
    public ExtendBookDao(RoomDatabase database) {
        // A null argument is stored as is; nothing fails until a method first dereferences the
        // field.
        this.database = database;
    }

    /**
     * Returns, on the caller's thread, the rows for uid that have favorite equal to 1, oldest
     * readTime first, with ties put in oldest-favTime-first order. Example: readTime values 7, 3,
     * 3, where the two 3s have favTime 9 and 2, come back as (3, fav 2), (3, fav 9), (7). No
     * filter on a book id is applied; the list holds every matching row for the user.
     */
    @Override
    public List<ExtendBookEntity> getChaptersByBook(int uid) {
        // The favorite test is an exact match on 1, so a row whose favorite column holds 2 is left
        // out here, even though the mapping below would read 2 as true. select * means the cursor
        // holds every column of extend_book; the lookups below only require that the named ones
        // exist.
        final String sql = "select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc";
        // The 1 equals the number of ? placeholders in sql. Adding a placeholder means raising
        // this count and adding a matching bindLong call.
        RoomSQLiteQuery sq = RoomSQLiteQuery.acquire(sql, 1);
        // Placeholder indices are 1-based. The int uid is widened to long, so a negative uid binds
        // unchanged and simply matches rows stored with that value.
        sq.bindLong(1, uid);
        // Room throws here, before any query starts, if this thread is tied to a suspending
        // transaction. Only this blocking method makes the check; the observe methods do not call
        // it.
        database.assertNotSuspendingTransaction();
        // The false argument leaves the cursor as the database returned it rather than asking
        // DBUtil to copy it. The null means no CancellationSignal is passed, so the query cannot
        // be cancelled once started.
        Cursor cursor = DBUtil.query(database, sq, false, null);
        // The try starts right after the cursor exists, so a missing column or a failing row
        // conversion still reaches the finally block.
        try {
            // Column positions are resolved once per query, not once per row. Each lookup throws
            // if the name is absent from the cursor, so dropping or renaming any of these columns
            // in the table makes the whole call fail before a single row is read.
            final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            final int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            final int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            final int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            final int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            final int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            final int favTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            final int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            final int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            final int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            // The cursor must contain a column literally named bookId:1. Its value becomes the
            // ExtendBookEntity's own book id, while the plain bookId column feeds the embedded
            // BookEntity. The two ids therefore come from different columns and may differ.
            final int cloBookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
            // From here on, each index belongs to the embedded BookEntity; together with
            // bookIdIndex these are the columns that the null test below inspects.
            final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int bookChatperCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            final int bookAuthorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            final int bookAuthorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            final int bookCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            final int bookShortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            final int bookCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int bookSubcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            final int bookLastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            final int bookLastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            final int bookChapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            final int bookVoteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            final int bookReadNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            final int bookUserNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userNum");
            final int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int bookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            final int bookTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int bookWordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            final int bookSectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            final int bookEntireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            final int bookBookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            final int bookChapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            final int bookEvaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            final int bookBookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            final int bookScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            final int bookBookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            final int bookCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            final int bookCopyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            final int bookIsOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            final int bookAgeClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            final int bookAuthorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            final int bookLimitEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "limitEndTime");
            final int bookVertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            // Presized to the row count so the list does not regrow while filling. With no
            // matching rows the loop body never runs, and an empty list, not null, is returned.
            final List<ExtendBookEntity> _result = new ArrayList<ExtendBookEntity>(cursor.getCount());
            // A freshly opened cursor sits before the first row, so the first moveToNext lands on
            // row 0. The loop ends when moveToNext returns false after the last row.
            while (cursor.moveToNext()) {
                final BookEntity _tmpExtendBook;
                // No embedded book when every one of its columns is null
                if (cursor.isNull(bookIdIndex) && cursor.isNull(bookNameIndex) && cursor.isNull(bookChatperCountIndex) && cursor.isNull(bookAuthorNameIndex) && cursor.isNull(bookAuthorIdIndex) && cursor.isNull(bookCaptionIndex) && cursor.isNull(bookShortCaptionIndex) && cursor.isNull(bookCategoryIndex) && cursor.isNull(bookSubcategoryIndex) && cursor.isNull(bookLastChapterIdIndex) && cursor.isNull(bookLastChapterTitleIndex) && cursor.isNull(bookChapterUpdateTimeIndex) && cursor.isNull(bookVoteNumberIndex) && cursor.isNull(bookReadNumberIndex) && cursor.isNull(bookUserNumIndex) && cursor.isNull(bookStatusIndex) && cursor.isNull(bookLabelIndex) && cursor.isNull(bookTagsIndex) && cursor.isNull(bookWordCountIndex) && cursor.isNull(bookSectionIdIndex) && cursor.isNull(bookEntireSubscribeIndex) && cursor.isNull(bookBookUpdateTimeIndex) && cursor.isNull(bookChapterLatestUpdateIndex) && cursor.isNull(bookEvaluationIndex) && cursor.isNull(bookBookUpdateStateIndex) && cursor.isNull(bookScoreIndex) && cursor.isNull(bookBookTagIndex) && cursor.isNull(bookCreateTimeIndex) && cursor.isNull(bookCopyrightIndex) && cursor.isNull(bookIsOriginalIndex) && cursor.isNull(bookAgeClassIndex) && cursor.isNull(bookAuthorHomeLinkIndex) && cursor.isNull(bookLimitEndTimeIndex) && cursor.isNull(bookVertIndex)) {
                    // The entity then gets a null book, so users of the returned list have to
                    // handle items that carry no book data.
                    _tmpExtendBook = null;
                } else {
                    // Reached when at least one book column is non-null. Every other book column
                    // is still read with getInt, getLong, getString or getFloat, so in a partly
                    // null row the fields for null columns hold whatever the Cursor implementation
                    // returns for null.
                    final int _tmpBookId;
                    _tmpBookId = cursor.getInt(bookIdIndex);
                    final String _tmpName;
                    // Strings are read as stored; no trimming or defaulting happens anywhere in
                    // this mapping.
                    _tmpName = cursor.getString(bookNameIndex);
                    final int _tmpChapterCount;
                    _tmpChapterCount = cursor.getInt(bookChatperCountIndex);
                    final String _tmpAuthorName;
                    _tmpAuthorName = cursor.getString(bookAuthorNameIndex);
                    final int _tmpAuthorId;
                    _tmpAuthorId = cursor.getInt(bookAuthorIdIndex);
                    final String _tmpCaption;
                    _tmpCaption = cursor.getString(bookCaptionIndex);
                    final String _tmpShortCaption;
                    _tmpShortCaption = cursor.getString(bookShortCaptionIndex);
                    final String _tmpCategory;
                    _tmpCategory = cursor.getString(bookCategoryIndex);
                    final String _tmpSubcategory;
                    _tmpSubcategory = cursor.getString(bookSubcategoryIndex);
                    final int _tmpLastChapterId;
                    _tmpLastChapterId = cursor.getInt(bookLastChapterIdIndex);
                    final String _tmpLastChapterTitle;
                    _tmpLastChapterTitle = cursor.getString(bookLastChapterTitleIndex);
                    final long _tmpChapterUpdateTime;
                    // Times are read as long, so values past the int range are kept whole.
                    _tmpChapterUpdateTime = cursor.getLong(bookChapterUpdateTimeIndex);
                    final int _tmpVoteNumber;
                    _tmpVoteNumber = cursor.getInt(bookVoteNumberIndex);
                    final int _tmpReadNumber;
                    _tmpReadNumber = cursor.getInt(bookReadNumberIndex);
                    final int _tmpUserNum;
                    _tmpUserNum = cursor.getInt(bookUserNumIndex);
                    final int _tmpStatus;
                    _tmpStatus = cursor.getInt(bookStatusIndex);
                    final String _tmpLabel;
                    _tmpLabel = cursor.getString(bookLabelIndex);
                    final String _tmpTags;
                    _tmpTags = cursor.getString(bookTagsIndex);
                    final int _tmpWordCount;
                    _tmpWordCount = cursor.getInt(bookWordCountIndex);
                    final int _tmpSectionId;
                    _tmpSectionId = cursor.getInt(bookSectionIdIndex);
                    final boolean _tmpEntireSubscribe;
                    final int _tmp;
                    _tmp = cursor.getInt(bookEntireSubscribeIndex);
                    // Any nonzero stored value counts as true: 1, 2 and -1 all give true, and only
                    // 0 gives false.
                    _tmpEntireSubscribe = _tmp != 0;
                    final long _tmpBookUpdateTime;
                    _tmpBookUpdateTime = cursor.getLong(bookBookUpdateTimeIndex);
                    final long _tmpChapterLatestUpdate;
                    _tmpChapterLatestUpdate = cursor.getLong(bookChapterLatestUpdateIndex);
                    final String _tmpEvaluation;
                    _tmpEvaluation = cursor.getString(bookEvaluationIndex);
                    final boolean _tmpBookUpdateState;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(bookBookUpdateStateIndex);
                    _tmpBookUpdateState = _tmp_1 != 0;
                    final float _tmpScore;
                    // score is the one column read as a float; an integer stored in it, such as 4,
                    // comes back as 4.0.
                    _tmpScore = cursor.getFloat(bookScoreIndex);
                    final String _tmpBookTag;
                    _tmpBookTag = cursor.getString(bookBookTagIndex);
                    final long _tmpCreateTime;
                    _tmpCreateTime = cursor.getLong(bookCreateTimeIndex);
                    final String _tmpCopyright;
                    _tmpCopyright = cursor.getString(bookCopyrightIndex);
                    final int _tmpIsOriginal;
                    // isOriginal stays an int rather than being turned into a boolean, so a value
                    // such as 2 reaches BookEntity unchanged.
                    _tmpIsOriginal = cursor.getInt(bookIsOriginalIndex);
                    final String _tmpAgeClass;
                    _tmpAgeClass = cursor.getString(bookAgeClassIndex);
                    final String _tmpAuthorHomeLink;
                    _tmpAuthorHomeLink = cursor.getString(bookAuthorHomeLinkIndex);
                    final long _tmpLimitEndTime;
                    _tmpLimitEndTime = cursor.getLong(bookLimitEndTimeIndex);
                    final ImageEntity _tmpVert;
                    // vert gets its own null test, independent of the all-null check above. A book
                    // with data but a null vert column gets a null image instead of an ImageEntity
                    // wrapping null.
                    if (!cursor.isNull(bookVertIndex)) {
                        final String _tmp_2;
                        _tmp_2 = cursor.getString(bookVertIndex);
                        _tmpVert = new ImageEntity(_tmp_2);
                    } else {
                        _tmpVert = null;
                    }
                    // Arguments follow BookEntity's constructor order, not the read order above:
                    // the image, read last, goes in sixth place, right after the author id.
                    // Reordering the reads is harmless, but reordering these arguments would
                    // silently swap same-typed fields such as the many String or int values.
                    _tmpExtendBook = new BookEntity(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpVert, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpUserNum, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpLimitEndTime);
                }
                final ExtendBookEntity _item;
                final int _tmpBookId_1;
                // Read from the bookId:1 column, not bookId; see where cloBookId is looked up.
                _tmpBookId_1 = cursor.getInt(cloBookId);
                final int _tmpChapterId;
                _tmpChapterId = cursor.getInt(chapterIdIndex);
                final int _tmpChapterPosition;
                _tmpChapterPosition = cursor.getInt(chapterPositionIndex);
                final int _tmpIndexPosition;
                _tmpIndexPosition = cursor.getInt(indexPositionIndex);
                final String _tmpChapterTitle;
                _tmpChapterTitle = cursor.getString(chapterTitleIndex);
                final long _tmpReadTime;
                // readTime is kept as the stored long; it is the first sort key of this query.
                _tmpReadTime = cursor.getLong(readTimeIndex);
                final boolean _tmpFavorite;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(favoriteIndex);
                // The WHERE clause keeps only favorite = 1, so this is always true in the list
                // this method returns.
                _tmpFavorite = _tmp_3 != 0;
                final boolean _tmpAutoSubscribe;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(autoSubscribeIndex);
                _tmpAutoSubscribe = _tmp_4 != 0;
                final long _tmpFavTime;
                // favTime, the second sort key here, only decides the order of rows with equal
                // readTime.
                _tmpFavTime = cursor.getLong(favTimeIndex);
                final int _tmpIsGive;
                _tmpIsGive = cursor.getInt(isGiveIndex);
                final int _tmpUid;
                // Because the query filters on uid=?, this equals the uid argument for every row.
                _tmpUid = cursor.getInt(uidIndex);
                final String _tmpBadgeText;
                _tmpBadgeText = cursor.getString(badgeTextIndex);
                final String _tmpBadgeColor;
                _tmpBadgeColor = cursor.getString(badgeColorIndex);
                // The book built above, possibly null, goes first. The remaining arguments must
                // follow ExtendBookEntity's constructor order, where the two booleans or the two
                // Strings could be swapped without a compile error.
                _item = new ExtendBookEntity(_tmpExtendBook, _tmpBookId_1, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor);
                _result.add(_item);
            }
            // Each call returns a new list owned by the caller; nothing here keeps a reference to
            // it.
            return _result;
        } finally {
            // The cursor is closed first and sq.release() is called second. Both run even when mapping a
            // row throws, so an exception leaves neither one pending.
            cursor.close();
            // After release the statement may be handed out again by RoomSQLiteQuery.acquire, so
            // nothing may use sq past this point.
            sq.release();
        }
    }

    /**
     * Returns a Flowable whose Callable re-reads up to limit rows for uid, most recent readTime first.
     * Only rows with chapterId greater than 0 are included, so rows with chapterId 0 or below
     * never appear regardless of favorite.
     */
    @Override
    public Flowable<List<ExtendBookEntity>> observeChapters(int uid, int limit) {
        // Example: limit 3, with matching readTime values 10, 50, 30, 20, 40, yields the rows with
        // 50, 40 and 30. A limit of 0 yields an empty list, and a negative limit removes the bound
        // in SQLite, returning every matching row.
        final String _sql = "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?";
        // The placeholders are filled in the order they appear in _sql: uid first, then limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 is the uid placeholder in the where clause.
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        // Index 2 is the limit placeholder; swapping these two bindings would filter by the limit
        // value and cap the rows by the uid.
        _statement.bindLong(_argIndex, limit);
        // Bindings are fixed before the Flowable exists, so uid and limit stay the same for its
        // whole life; other values need another call. RxRoom emits once on subscription and again
        // each time Room reports a change to extend_book, re-running call(); changes to other
        // tables do not trigger it. The false argument means call() is not wrapped in a
        // transaction.
        return RxRoom.createFlowable(database, false, new String[]{"extend_book"}, new Callable<List<ExtendBookEntity>>() {
            // The statement is built once, outside call(), and shared by every call() invocation.
            // Its only release call is here in finalize, so call() must not release it itself.
            @Override
            public void finalize() {
                // finalize runs only when the garbage collector reclaims this Callable after
                // nothing references it. The statement therefore stays acquired for at least as
                // long as the Flowable is reachable, and the collector decides the exact moment of
                // release.
                _statement.release();
            }

            @Override
            public List<ExtendBookEntity> call() throws Exception {
                // Each emission executes the shared statement with the uid and limit bound when
                // the Flowable was built.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up again on every emission because each run gets a new
                    // cursor. A missing column makes call() throw, and the exception reaches
                    // subscribers as an error on the Flowable.
                    final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    final int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
                    final int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
                    final int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
                    final int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
                    final int readTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                    final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
                    final int favTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
                    final int isGiveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
                    final int uidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
                    final int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
                    final int cloBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
                    final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int bookChatperCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
                    final int bookAuthorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
                    final int bookAuthorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    final int bookCaptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
                    final int bookShortCaptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
                    final int bookCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int bookSubcategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
                    final int bookLastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
                    final int bookLastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
                    final int bookChapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
                    final int bookVoteNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
                    final int bookReadNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
                    final int bookUserNumIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
                    final int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int bookLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int bookTagsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int bookWordCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
                    final int bookSectionIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int bookEntireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
                    final int bookBookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
                    final int bookChapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
                    final int bookEvaluationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
                    final int bookBookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
                    final int bookScoreIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int bookBookTagIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
                    final int bookCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int bookCopyrightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
                    final int bookIsOriginalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
                    final int bookAgeClassIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
                    final int bookAuthorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
                    final int bookLimitEndTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "limitEndTime");
                    final int bookVertIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
                    // Subscribers receive a distinct list object on each emission; with a positive
                    // limit, at most limit rows are added.
                    final List<ExtendBookEntity> _result = new ArrayList<ExtendBookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookEntity _tmpExtendBook;
                        // No embedded book when every one of its columns is null
                        if (_cursor.isNull(bookIdIndex) && _cursor.isNull(bookNameIndex) && _cursor.isNull(bookChatperCountIndex) && _cursor.isNull(bookAuthorNameIndex) && _cursor.isNull(bookAuthorIdIndex) && _cursor.isNull(bookCaptionIndex) && _cursor.isNull(bookShortCaptionIndex) && _cursor.isNull(bookCategoryIndex) && _cursor.isNull(bookSubcategoryIndex) && _cursor.isNull(bookLastChapterIdIndex) && _cursor.isNull(bookLastChapterTitleIndex) && _cursor.isNull(bookChapterUpdateTimeIndex) && _cursor.isNull(bookVoteNumberIndex) && _cursor.isNull(bookReadNumberIndex) && _cursor.isNull(bookUserNumIndex) && _cursor.isNull(bookStatusIndex) && _cursor.isNull(bookLabelIndex) && _cursor.isNull(bookTagsIndex) && _cursor.isNull(bookWordCountIndex) && _cursor.isNull(bookSectionIdIndex) && _cursor.isNull(bookEntireSubscribeIndex) && _cursor.isNull(bookBookUpdateTimeIndex) && _cursor.isNull(bookChapterLatestUpdateIndex) && _cursor.isNull(bookEvaluationIndex) && _cursor.isNull(bookBookUpdateStateIndex) && _cursor.isNull(bookScoreIndex) && _cursor.isNull(bookBookTagIndex) && _cursor.isNull(bookCreateTimeIndex) && _cursor.isNull(bookCopyrightIndex) && _cursor.isNull(bookIsOriginalIndex) && _cursor.isNull(bookAgeClassIndex) && _cursor.isNull(bookAuthorHomeLinkIndex) && _cursor.isNull(bookLimitEndTimeIndex) && _cursor.isNull(bookVertIndex)) {
                            // A row without any book data still produces an item, with a null
                            // book.
                            _tmpExtendBook = null;
                        } else {
                            final int _tmpBookId;
                            _tmpBookId = _cursor.getInt(bookIdIndex);
                            final String _tmpName;
                            _tmpName = _cursor.getString(bookNameIndex);
                            final int _tmpChapterCount;
                            _tmpChapterCount = _cursor.getInt(bookChatperCountIndex);
                            final String _tmpAuthorName;
                            _tmpAuthorName = _cursor.getString(bookAuthorNameIndex);
                            final int _tmpAuthorId;
                            _tmpAuthorId = _cursor.getInt(bookAuthorIdIndex);
                            final String _tmpCaption;
                            _tmpCaption = _cursor.getString(bookCaptionIndex);
                            final String _tmpShortCaption;
                            _tmpShortCaption = _cursor.getString(bookShortCaptionIndex);
                            final String _tmpCategory;
                            _tmpCategory = _cursor.getString(bookCategoryIndex);
                            final String _tmpSubcategory;
                            _tmpSubcategory = _cursor.getString(bookSubcategoryIndex);
                            final int _tmpLastChapterId;
                            _tmpLastChapterId = _cursor.getInt(bookLastChapterIdIndex);
                            final String _tmpLastChapterTitle;
                            _tmpLastChapterTitle = _cursor.getString(bookLastChapterTitleIndex);
                            final long _tmpChapterUpdateTime;
                            _tmpChapterUpdateTime = _cursor.getLong(bookChapterUpdateTimeIndex);
                            final int _tmpVoteNumber;
                            _tmpVoteNumber = _cursor.getInt(bookVoteNumberIndex);
                            final int _tmpReadNumber;
                            _tmpReadNumber = _cursor.getInt(bookReadNumberIndex);
                            final int _tmpUserNum;
                            _tmpUserNum = _cursor.getInt(bookUserNumIndex);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(bookStatusIndex);
                            final String _tmpLabel;
                            _tmpLabel = _cursor.getString(bookLabelIndex);
                            final String _tmpTags;
                            _tmpTags = _cursor.getString(bookTagsIndex);
                            final int _tmpWordCount;
                            _tmpWordCount = _cursor.getInt(bookWordCountIndex);
                            final int _tmpSectionId;
                            _tmpSectionId = _cursor.getInt(bookSectionIdIndex);
                            final boolean _tmpEntireSubscribe;
                            final int _tmp;
                            _tmp = _cursor.getInt(bookEntireSubscribeIndex);
                            // entireSubscribe becomes true for any nonzero value and false for 0.
                            _tmpEntireSubscribe = _tmp != 0;
                            final long _tmpBookUpdateTime;
                            _tmpBookUpdateTime = _cursor.getLong(bookBookUpdateTimeIndex);
                            final long _tmpChapterLatestUpdate;
                            _tmpChapterLatestUpdate = _cursor.getLong(bookChapterLatestUpdateIndex);
                            final String _tmpEvaluation;
                            _tmpEvaluation = _cursor.getString(bookEvaluationIndex);
                            final boolean _tmpBookUpdateState;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(bookBookUpdateStateIndex);
                            // bookUpdateState follows the same rule: 0 is false, anything else is
                            // true.
                            _tmpBookUpdateState = _tmp_1 != 0;
                            final float _tmpScore;
                            _tmpScore = _cursor.getFloat(bookScoreIndex);
                            final String _tmpBookTag;
                            _tmpBookTag = _cursor.getString(bookBookTagIndex);
                            final long _tmpCreateTime;
                            _tmpCreateTime = _cursor.getLong(bookCreateTimeIndex);
                            final String _tmpCopyright;
                            _tmpCopyright = _cursor.getString(bookCopyrightIndex);
                            final int _tmpIsOriginal;
                            _tmpIsOriginal = _cursor.getInt(bookIsOriginalIndex);
                            final String _tmpAgeClass;
                            _tmpAgeClass = _cursor.getString(bookAgeClassIndex);
                            final String _tmpAuthorHomeLink;
                            _tmpAuthorHomeLink = _cursor.getString(bookAuthorHomeLinkIndex);
                            final long _tmpLimitEndTime;
                            _tmpLimitEndTime = _cursor.getLong(bookLimitEndTimeIndex);
                            final ImageEntity _tmpVert;
                            if (!_cursor.isNull(bookVertIndex)) {
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(bookVertIndex);
                                // Wraps the stored string as is; the ImageEntity constructor
                                // receives exactly what the vert column holds.
                                _tmpVert = new ImageEntity(_tmp_2);
                            } else {
                                _tmpVert = null;
                            }
                            _tmpExtendBook = new BookEntity(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpVert, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpUserNum, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpLimitEndTime);
                        }
                        final ExtendBookEntity _item;
                        final int _tmpBookId_1;
                        // Again taken from bookId:1, so the item's own book id and its book's id
                        // come from separate columns.
                        _tmpBookId_1 = _cursor.getInt(cloBookId);
                        final int _tmpChapterId;
                        // Always above 0 here, because of the chapterId > 0 filter.
                        _tmpChapterId = _cursor.getInt(chapterIdIndex);
                        final int _tmpChapterPosition;
                        _tmpChapterPosition = _cursor.getInt(chapterPositionIndex);
                        final int _tmpIndexPosition;
                        _tmpIndexPosition = _cursor.getInt(indexPositionIndex);
                        final String _tmpChapterTitle;
                        _tmpChapterTitle = _cursor.getString(chapterTitleIndex);
                        final long _tmpReadTime;
                        _tmpReadTime = _cursor.getLong(readTimeIndex);
                        final boolean _tmpFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(favoriteIndex);
                        // Unlike the other three queries, this one does not test favorite, so this
                        // field can be false here.
                        _tmpFavorite = _tmp_3 != 0;
                        final boolean _tmpAutoSubscribe;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(autoSubscribeIndex);
                        _tmpAutoSubscribe = _tmp_4 != 0;
                        final long _tmpFavTime;
                        _tmpFavTime = _cursor.getLong(favTimeIndex);
                        final int _tmpIsGive;
                        _tmpIsGive = _cursor.getInt(isGiveIndex);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(uidIndex);
                        final String _tmpBadgeText;
                        _tmpBadgeText = _cursor.getString(badgeTextIndex);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = _cursor.getString(badgeColorIndex);
                        _item = new ExtendBookEntity(_tmpExtendBook, _tmpBookId_1, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor);
                        _result.add(_item);
                    }
                    // Handed to RxRoom, which emits it to subscribers.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a row fails to convert, while
                    // the statement stays bound for the next run.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns a Flowable that re-reads the favorited rows for uid, newest readTime first, with newest
     * favTime breaking ties. There is no limit, so the list grows with the number of favorited
     * rows.
     */
    @Override
    public Flowable<List<ExtendBookEntity>> observeChaptersByShelf(int uid) {
        // Same filter as getChaptersByBook, but sorted the opposite way. Example: rows (readTime
        // 3, favTime 2), (3, 9) and (7, 1) come out as (7, 1), (3, 9), (3, 2), where
        // getChaptersByBook gives (3, 2), (3, 9), (7, 1).
        final String sql = "select * from extend_book where favorite = 1 and uid=? order by readTime desc, favTime desc";
        RoomSQLiteQuery sq = RoomSQLiteQuery.acquire(sql, 1);
        sq.bindLong(1, uid);
        // Only changes to extend_book trigger a new emission; uid stays the value bound above for
        // the Flowable's whole life.
        return RxRoom.createFlowable(database, false, new String[]{"extend_book"}, new Callable<List<ExtendBookEntity>>() {
            // As in observeChapters, sq is shared by every call(). It reaches release only here, not in
            // call().
            @Override
            public void finalize() {
                // After this release another acquire may reuse the statement; by then this
                // Callable is unreachable, so none of its call() runs can still need it.
                sq.release();
            }

            @Override
            public List<ExtendBookEntity> call() throws Exception {
                // ExtendBookDao.this.database names the same field that the other methods reach as
                // database.
                Cursor cursor = DBUtil.query(ExtendBookDao.this.database, sq, false, null);
                try {
                    // Column lookups repeat for each emission, since each run opens a new cursor.
                    final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    final int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
                    final int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
                    final int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
                    final int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
                    final int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
                    final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    final int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
                    final int favTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
                    final int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
                    final int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    final int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
                    final int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
                    final int cloBookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
                    final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int bookChatperCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
                    final int bookAuthorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
                    final int bookAuthorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                    final int bookCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                    final int bookShortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
                    final int bookCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    final int bookSubcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
                    final int bookLastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
                    final int bookLastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
                    final int bookChapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
                    final int bookVoteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
                    final int bookReadNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
                    final int bookUserNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userNum");
                    final int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    final int bookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    final int bookTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    final int bookWordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
                    final int bookSectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                    final int bookEntireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
                    final int bookBookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
                    final int bookChapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
                    final int bookEvaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
                    final int bookBookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
                    final int bookScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    final int bookBookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
                    final int bookCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    final int bookCopyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
                    final int bookIsOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
                    final int bookAgeClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
                    final int bookAuthorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
                    final int bookLimitEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "limitEndTime");
                    final int bookVertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
                    // The capacity equals this emission's row count. An empty shelf yields an
                    // empty list, which is still emitted.
                    final List<ExtendBookEntity> _result = new ArrayList<ExtendBookEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final BookEntity _tmpExtendBook;
                        // No embedded book when every one of its columns is null
                        if (cursor.isNull(bookIdIndex) && cursor.isNull(bookNameIndex) && cursor.isNull(bookChatperCountIndex) && cursor.isNull(bookAuthorNameIndex) && cursor.isNull(bookAuthorIdIndex) && cursor.isNull(bookCaptionIndex) && cursor.isNull(bookShortCaptionIndex) && cursor.isNull(bookCategoryIndex) && cursor.isNull(bookSubcategoryIndex) && cursor.isNull(bookLastChapterIdIndex) && cursor.isNull(bookLastChapterTitleIndex) && cursor.isNull(bookChapterUpdateTimeIndex) && cursor.isNull(bookVoteNumberIndex) && cursor.isNull(bookReadNumberIndex) && cursor.isNull(bookUserNumIndex) && cursor.isNull(bookStatusIndex) && cursor.isNull(bookLabelIndex) && cursor.isNull(bookTagsIndex) && cursor.isNull(bookWordCountIndex) && cursor.isNull(bookSectionIdIndex) && cursor.isNull(bookEntireSubscribeIndex) && cursor.isNull(bookBookUpdateTimeIndex) && cursor.isNull(bookChapterLatestUpdateIndex) && cursor.isNull(bookEvaluationIndex) && cursor.isNull(bookBookUpdateStateIndex) && cursor.isNull(bookScoreIndex) && cursor.isNull(bookBookTagIndex) && cursor.isNull(bookCreateTimeIndex) && cursor.isNull(bookCopyrightIndex) && cursor.isNull(bookIsOriginalIndex) && cursor.isNull(bookAgeClassIndex) && cursor.isNull(bookAuthorHomeLinkIndex) && cursor.isNull(bookLimitEndTimeIndex) && cursor.isNull(bookVertIndex)) {
                            // A null book for a row whose book columns are all null; the item is
                            // still added.
                            _tmpExtendBook = null;
                        } else {
                            final int _tmpBookId;
                            _tmpBookId = cursor.getInt(bookIdIndex);
                            final String _tmpName;
                            _tmpName = cursor.getString(bookNameIndex);
                            final int _tmpChapterCount;
                            _tmpChapterCount = cursor.getInt(bookChatperCountIndex);
                            final String _tmpAuthorName;
                            _tmpAuthorName = cursor.getString(bookAuthorNameIndex);
                            final int _tmpAuthorId;
                            _tmpAuthorId = cursor.getInt(bookAuthorIdIndex);
                            final String _tmpCaption;
                            _tmpCaption = cursor.getString(bookCaptionIndex);
                            final String _tmpShortCaption;
                            _tmpShortCaption = cursor.getString(bookShortCaptionIndex);
                            final String _tmpCategory;
                            _tmpCategory = cursor.getString(bookCategoryIndex);
                            final String _tmpSubcategory;
                            _tmpSubcategory = cursor.getString(bookSubcategoryIndex);
                            final int _tmpLastChapterId;
                            _tmpLastChapterId = cursor.getInt(bookLastChapterIdIndex);
                            final String _tmpLastChapterTitle;
                            _tmpLastChapterTitle = cursor.getString(bookLastChapterTitleIndex);
                            final long _tmpChapterUpdateTime;
                            _tmpChapterUpdateTime = cursor.getLong(bookChapterUpdateTimeIndex);
                            final int _tmpVoteNumber;
                            _tmpVoteNumber = cursor.getInt(bookVoteNumberIndex);
                            final int _tmpReadNumber;
                            _tmpReadNumber = cursor.getInt(bookReadNumberIndex);
                            final int _tmpUserNum;
                            _tmpUserNum = cursor.getInt(bookUserNumIndex);
                            final int _tmpStatus;
                            _tmpStatus = cursor.getInt(bookStatusIndex);
                            final String _tmpLabel;
                            _tmpLabel = cursor.getString(bookLabelIndex);
                            final String _tmpTags;
                            _tmpTags = cursor.getString(bookTagsIndex);
                            final int _tmpWordCount;
                            _tmpWordCount = cursor.getInt(bookWordCountIndex);
                            final int _tmpSectionId;
                            _tmpSectionId = cursor.getInt(bookSectionIdIndex);
                            final boolean _tmpEntireSubscribe;
                            final int _tmp;
                            _tmp = cursor.getInt(bookEntireSubscribeIndex);
                            _tmpEntireSubscribe = _tmp != 0;
                            final long _tmpBookUpdateTime;
                            _tmpBookUpdateTime = cursor.getLong(bookBookUpdateTimeIndex);
                            final long _tmpChapterLatestUpdate;
                            _tmpChapterLatestUpdate = cursor.getLong(bookChapterLatestUpdateIndex);
                            final String _tmpEvaluation;
                            _tmpEvaluation = cursor.getString(bookEvaluationIndex);
                            final boolean _tmpBookUpdateState;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(bookBookUpdateStateIndex);
                            _tmpBookUpdateState = _tmp_1 != 0;
                            final float _tmpScore;
                            _tmpScore = cursor.getFloat(bookScoreIndex);
                            final String _tmpBookTag;
                            _tmpBookTag = cursor.getString(bookBookTagIndex);
                            final long _tmpCreateTime;
                            _tmpCreateTime = cursor.getLong(bookCreateTimeIndex);
                            final String _tmpCopyright;
                            _tmpCopyright = cursor.getString(bookCopyrightIndex);
                            final int _tmpIsOriginal;
                            _tmpIsOriginal = cursor.getInt(bookIsOriginalIndex);
                            final String _tmpAgeClass;
                            _tmpAgeClass = cursor.getString(bookAgeClassIndex);
                            final String _tmpAuthorHomeLink;
                            _tmpAuthorHomeLink = cursor.getString(bookAuthorHomeLinkIndex);
                            final long _tmpLimitEndTime;
                            _tmpLimitEndTime = cursor.getLong(bookLimitEndTimeIndex);
                            final ImageEntity _tmpVert;
                            if (!cursor.isNull(bookVertIndex)) {
                                final String _tmp_2;
                                _tmp_2 = cursor.getString(bookVertIndex);
                                // The vert string is wrapped only when present; a null vert gives
                                // a null image inside a non-null book.
                                _tmpVert = new ImageEntity(_tmp_2);
                            } else {
                                _tmpVert = null;
                            }
                            _tmpExtendBook = new BookEntity(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpVert, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpUserNum, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpLimitEndTime);
                        }
                        final ExtendBookEntity _item;
                        final int _tmpBookId_1;
                        // Read from bookId:1, kept separate from the bookId inside the embedded
                        // book.
                        _tmpBookId_1 = cursor.getInt(cloBookId);
                        final int _tmpChapterId;
                        _tmpChapterId = cursor.getInt(chapterIdIndex);
                        final int _tmpChapterPosition;
                        _tmpChapterPosition = cursor.getInt(chapterPositionIndex);
                        final int _tmpIndexPosition;
                        _tmpIndexPosition = cursor.getInt(indexPositionIndex);
                        final String _tmpChapterTitle;
                        _tmpChapterTitle = cursor.getString(chapterTitleIndex);
                        final long _tmpReadTime;
                        _tmpReadTime = cursor.getLong(readTimeIndex);
                        final boolean _tmpFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(favoriteIndex);
                        // Always true here, given favorite = 1 in the query.
                        _tmpFavorite = _tmp_3 != 0;
                        final boolean _tmpAutoSubscribe;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(autoSubscribeIndex);
                        _tmpAutoSubscribe = _tmp_4 != 0;
                        final long _tmpFavTime;
                        _tmpFavTime = cursor.getLong(favTimeIndex);
                        final int _tmpIsGive;
                        _tmpIsGive = cursor.getInt(isGiveIndex);
                        final int _tmpUid;
                        _tmpUid = cursor.getInt(uidIndex);
                        final String _tmpBadgeText;
                        _tmpBadgeText = cursor.getString(badgeTextIndex);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = cursor.getString(badgeColorIndex);
                        _item = new ExtendBookEntity(_tmpExtendBook, _tmpBookId_1, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor);
                        _result.add(_item);
                    }
                    // Returned to RxRoom; each emission replaces the previous list rather than
                    // changing it.
                    return _result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Returns a Flowable of the favorited rows for uid, ordered by chapterUpdateTime newest first,
     * then readTime newest, then favTime newest. Example: rows with chapterUpdateTime 100 and 200
     * put the 200 row first whatever their readTime. Only rows with equal chapterUpdateTime fall
     * back to readTime, and only rows that also have equal readTime fall back to favTime.
     */
    @Override
    public Flowable<List<ExtendBookEntity>> observeRecentChapters(int uid) {
        // chapterUpdateTime is one of the columns read into the embedded BookEntity, so the first
        // sort key is a book column, while the tiebreakers are the item's own readTime and
        // favTime. Under desc, SQLite places a null chapterUpdateTime after every non-null value.
        final String _sql = "select * from extend_book where favorite = 1 and uid=? order by chapterUpdateTime desc, readTime desc, favTime desc";
        RoomSQLiteQuery sq = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound once; every emission of the returned Flowable filters by this uid.
        sq.bindLong(_argIndex, uid);
        // Re-queried on subscription and after each extend_book change; the false argument keeps
        // call() outside a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"extend_book"}, new Callable<List<ExtendBookEntity>>() {
            // sq is shared by every call() of this Callable and reaches release only here.
            @Override
            public void finalize() {
                sq.release();
            }

            @Override
            public List<ExtendBookEntity> call() throws Exception {
                // Reuses sq, with its uid binding, on each run.
                Cursor _cursor = DBUtil.query(database, sq, false, null);
                try {
                    // Index lookups run per emission; a renamed column makes this emission fail
                    // with an exception.
                    final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
                    final int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
                    final int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
                    final int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
                    final int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
                    final int readTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
                    final int favoriteIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
                    final int favTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
                    final int isGiveIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
                    final int uidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
                    final int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
                    final int cloBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
                    final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int bookChatperCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
                    final int bookAuthorNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
                    final int bookAuthorIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    final int bookCaptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
                    final int bookShortCaptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
                    final int bookCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int bookSubcategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
                    final int bookLastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
                    final int bookLastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
                    // This is also the column that drives this query's first ORDER BY key.
                    final int bookChapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
                    final int bookVoteNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
                    final int bookReadNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
                    final int bookUserNumIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "userNum");
                    final int bookStatusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int bookLabelIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int bookTagsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int bookWordCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
                    final int bookSectionIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int bookEntireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
                    final int bookBookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
                    final int bookChapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
                    final int bookEvaluationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
                    final int bookBookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
                    final int bookScoreIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int bookBookTagIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
                    final int bookCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int bookCopyrightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
                    final int bookIsOriginalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
                    final int bookAgeClassIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
                    final int bookAuthorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "authorHomeLink");
                    final int bookLimitEndTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "limitEndTime");
                    final int bookVertIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
                    // If there are no favorites for uid, the result is an empty list, which is
                    // still emitted.
                    final List<ExtendBookEntity> _result = new ArrayList<ExtendBookEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookEntity _tmpExtendBook;
                        // No embedded book when every one of its columns is null
                        if (_cursor.isNull(bookIdIndex) && _cursor.isNull(bookNameIndex) && _cursor.isNull(bookChatperCountIndex) && _cursor.isNull(bookAuthorNameIndex) && _cursor.isNull(bookAuthorIdIndex) && _cursor.isNull(bookCaptionIndex) && _cursor.isNull(bookShortCaptionIndex) && _cursor.isNull(bookCategoryIndex) && _cursor.isNull(bookSubcategoryIndex) && _cursor.isNull(bookLastChapterIdIndex) && _cursor.isNull(bookLastChapterTitleIndex) && _cursor.isNull(bookChapterUpdateTimeIndex) && _cursor.isNull(bookVoteNumberIndex) && _cursor.isNull(bookReadNumberIndex) && _cursor.isNull(bookUserNumIndex) && _cursor.isNull(bookStatusIndex) && _cursor.isNull(bookLabelIndex) && _cursor.isNull(bookTagsIndex) && _cursor.isNull(bookWordCountIndex) && _cursor.isNull(bookSectionIdIndex) && _cursor.isNull(bookEntireSubscribeIndex) && _cursor.isNull(bookBookUpdateTimeIndex) && _cursor.isNull(bookChapterLatestUpdateIndex) && _cursor.isNull(bookEvaluationIndex) && _cursor.isNull(bookBookUpdateStateIndex) && _cursor.isNull(bookScoreIndex) && _cursor.isNull(bookBookTagIndex) && _cursor.isNull(bookCreateTimeIndex) && _cursor.isNull(bookCopyrightIndex) && _cursor.isNull(bookIsOriginalIndex) && _cursor.isNull(bookAgeClassIndex) && _cursor.isNull(bookAuthorHomeLinkIndex) && _cursor.isNull(bookLimitEndTimeIndex) && _cursor.isNull(bookVertIndex)) {
                            // No BookEntity when all of its columns are null. Such rows have a
                            // null chapterUpdateTime, so they sort after the rows that have one.
                            _tmpExtendBook = null;
                        } else {
                            final int _tmpBookId;
                            _tmpBookId = _cursor.getInt(bookIdIndex);
                            final String _tmpName;
                            _tmpName = _cursor.getString(bookNameIndex);
                            final int _tmpChapterCount;
                            _tmpChapterCount = _cursor.getInt(bookChatperCountIndex);
                            final String _tmpAuthorName;
                            _tmpAuthorName = _cursor.getString(bookAuthorNameIndex);
                            final int _tmpAuthorId;
                            _tmpAuthorId = _cursor.getInt(bookAuthorIdIndex);
                            final String _tmpCaption;
                            _tmpCaption = _cursor.getString(bookCaptionIndex);
                            final String _tmpShortCaption;
                            _tmpShortCaption = _cursor.getString(bookShortCaptionIndex);
                            final String _tmpCategory;
                            _tmpCategory = _cursor.getString(bookCategoryIndex);
                            final String _tmpSubcategory;
                            _tmpSubcategory = _cursor.getString(bookSubcategoryIndex);
                            final int _tmpLastChapterId;
                            _tmpLastChapterId = _cursor.getInt(bookLastChapterIdIndex);
                            final String _tmpLastChapterTitle;
                            _tmpLastChapterTitle = _cursor.getString(bookLastChapterTitleIndex);
                            final long _tmpChapterUpdateTime;
                            // This is the same value the query sorted on first, so within the list
                            // these values never increase from one item to the next.
                            _tmpChapterUpdateTime = _cursor.getLong(bookChapterUpdateTimeIndex);
                            final int _tmpVoteNumber;
                            _tmpVoteNumber = _cursor.getInt(bookVoteNumberIndex);
                            final int _tmpReadNumber;
                            _tmpReadNumber = _cursor.getInt(bookReadNumberIndex);
                            final int _tmpUserNum;
                            _tmpUserNum = _cursor.getInt(bookUserNumIndex);
                            final int _tmpStatus;
                            _tmpStatus = _cursor.getInt(bookStatusIndex);
                            final String _tmpLabel;
                            _tmpLabel = _cursor.getString(bookLabelIndex);
                            final String _tmpTags;
                            _tmpTags = _cursor.getString(bookTagsIndex);
                            final int _tmpWordCount;
                            _tmpWordCount = _cursor.getInt(bookWordCountIndex);
                            final int _tmpSectionId;
                            _tmpSectionId = _cursor.getInt(bookSectionIdIndex);
                            final boolean _tmpEntireSubscribe;
                            final int _tmp;
                            _tmp = _cursor.getInt(bookEntireSubscribeIndex);
                            _tmpEntireSubscribe = _tmp != 0;
                            final long _tmpBookUpdateTime;
                            _tmpBookUpdateTime = _cursor.getLong(bookBookUpdateTimeIndex);
                            final long _tmpChapterLatestUpdate;
                            _tmpChapterLatestUpdate = _cursor.getLong(bookChapterLatestUpdateIndex);
                            final String _tmpEvaluation;
                            _tmpEvaluation = _cursor.getString(bookEvaluationIndex);
                            final boolean _tmpBookUpdateState;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(bookBookUpdateStateIndex);
                            _tmpBookUpdateState = _tmp_1 != 0;
                            final float _tmpScore;
                            _tmpScore = _cursor.getFloat(bookScoreIndex);
                            final String _tmpBookTag;
                            _tmpBookTag = _cursor.getString(bookBookTagIndex);
                            final long _tmpCreateTime;
                            _tmpCreateTime = _cursor.getLong(bookCreateTimeIndex);
                            final String _tmpCopyright;
                            _tmpCopyright = _cursor.getString(bookCopyrightIndex);
                            final int _tmpIsOriginal;
                            _tmpIsOriginal = _cursor.getInt(bookIsOriginalIndex);
                            final String _tmpAgeClass;
                            _tmpAgeClass = _cursor.getString(bookAgeClassIndex);
                            final String _tmpAuthorHomeLink;
                            _tmpAuthorHomeLink = _cursor.getString(bookAuthorHomeLinkIndex);
                            final long _tmpLimitEndTime;
                            _tmpLimitEndTime = _cursor.getLong(bookLimitEndTimeIndex);
                            final ImageEntity _tmpVert;
                            if (!_cursor.isNull(bookVertIndex)) {
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(bookVertIndex);
                                _tmpVert = new ImageEntity(_tmp_2);
                            } else {
                                _tmpVert = null;
                            }
                            // Built only when some book column is non-null; argument positions
                            // must match BookEntity's constructor, with the image sixth.
                            _tmpExtendBook = new BookEntity(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpVert, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpUserNum, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpLimitEndTime);
                        }
                        final ExtendBookEntity _item;
                        final int _tmpBookId_1;
                        // From bookId:1, distinct from the bookId passed into the BookEntity.
                        _tmpBookId_1 = _cursor.getInt(cloBookId);
                        final int _tmpChapterId;
                        _tmpChapterId = _cursor.getInt(chapterIdIndex);
                        final int _tmpChapterPosition;
                        _tmpChapterPosition = _cursor.getInt(chapterPositionIndex);
                        final int _tmpIndexPosition;
                        _tmpIndexPosition = _cursor.getInt(indexPositionIndex);
                        final String _tmpChapterTitle;
                        _tmpChapterTitle = _cursor.getString(chapterTitleIndex);
                        final long _tmpReadTime;
                        _tmpReadTime = _cursor.getLong(readTimeIndex);
                        final boolean _tmpFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(favoriteIndex);
                        // Always true in this result because of favorite = 1.
                        _tmpFavorite = _tmp_3 != 0;
                        final boolean _tmpAutoSubscribe;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(autoSubscribeIndex);
                        _tmpAutoSubscribe = _tmp_4 != 0;
                        final long _tmpFavTime;
                        _tmpFavTime = _cursor.getLong(favTimeIndex);
                        final int _tmpIsGive;
                        _tmpIsGive = _cursor.getInt(isGiveIndex);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(uidIndex);
                        final String _tmpBadgeText;
                        _tmpBadgeText = _cursor.getString(badgeTextIndex);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = _cursor.getString(badgeColorIndex);
                        // Puts the possibly null book together with the item's own fields into one
                        // list entry.
                        _item = new ExtendBookEntity(_tmpExtendBook, _tmpBookId_1, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor);
                        _result.add(_item);
                    }
                    // Each emission hands subscribers a new list.
                    return _result;
                } finally {
                    // Closing the cursor here leaves sq untouched, so later emissions can reuse
                    // it.
                    _cursor.close();
                }
            }
        });
    }
}
