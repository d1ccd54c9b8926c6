package app.comment.like.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.comment.local.entity.CommentLikeEntity;
import e.u.c;
import e.u.l_2;
import e.w.a.f_2;

/**
 * DAO for the comment_like table, looked up by id, with the like flag stored as an integer.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentLikeDaoImpl implements CommentLikeDao {
  public final RoomDatabase __db;

  public final c<CommentLikeEntity> __insertionAdapterOfCommentLikeEntity;

  public CommentLikeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentLikeEntity = new c<CommentLikeEntity>(__db) {
      @Override
      public String d() {
        // The placeholder order fixes the bind positions in g(): 1 is id and 2 is like. A row that
        // clashes on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?)";
      }

      @Override
      public void g(f_2 statement, CommentLikeEntity value) {
        statement.J(1, value.getId());
        final int _tmp;
        // Stored as 1 or 0. findById reads any nonzero value back as true.
        _tmp = value.getLike() ? 1 : 0;
        statement.J(2, _tmp);
      }
    };
  }

  @Override
  public void insert(CommentLikeEntity likeEntity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCommentLikeEntity.insert(likeEntity);
      __db.s();
    } finally {
      __db.g();
    }
  }

  @Override
  public CommentLikeEntity findById(int id) {
    final String _sql = "select * from comment_like where id=?";
    final l_2 _statement = l_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.J(_argIndex, id);
    __db.b();
    final Cursor _cursor = e.u.t.c.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = e.u.t.b.c(_cursor, "id");
      final int _cursorIndexOfLike = e.u.t.b.c(_cursor, "like");
      final CommentLikeEntity _result;
      // Only the first matching row is used. No match returns null, not an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpLike;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp != 0;
        _result = new CommentLikeEntity(_tmpId,_tmpLike);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
