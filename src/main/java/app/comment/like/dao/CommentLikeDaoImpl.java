/*
 * Records whether a comment is liked, as one comment_like row per id, through Room. insert writes
 * or overwrites a row in its own transaction. findById reads it back and returns null when the id
 * has no row.
 */
package app.comment.like.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.comment.local.entity.CommentLikeEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentLikeDaoImpl implements CommentLikeDao {
  public final RoomDatabase __db;

  // Used by insert. It stores the like flag as 1 or 0.
  public final EntityInsertionAdapter<CommentLikeEntity> __insertionAdapterOfCommentLikeEntity;

  public CommentLikeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentLikeEntity = new EntityInsertionAdapter<CommentLikeEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind positions in bind(): 1 is id and 2 is like. A row that
        // clashes on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CommentLikeEntity value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getLike() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
  }

  // Writing the same id again replaces the earlier row, so the flag from the last call is the one
  // kept.
  @Override
  public void insert(CommentLikeEntity likeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentLikeEntity.insert(likeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Any nonzero like value reads back as true. A null result means no row, which callers must tell
  // apart from a stored false.
  @Override
  public CommentLikeEntity findById(int id) {
    final String _sql = "select * from comment_like where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final CommentLikeEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLike);
        // Stored values other than 0 or 1 still map to true here.
        _tmpLike = _tmp != 0;
        _result = new CommentLikeEntity(_tmpId,_tmpLike);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
