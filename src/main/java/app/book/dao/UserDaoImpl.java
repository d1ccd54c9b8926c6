/*
 * Keeps user accounts in the user table and finds the current session among them. Writes go
 * through an INSERT OR REPLACE adapter, an UPDATE adapter keyed by uid, and a shared statement
 * that clears every token, each in its own transaction on __db. The current user is the row that
 * has a non-null token and the latest lastLoginTime. getUser reads it once, and observeUser reads
 * it again after each change to the user table. Clearing tokens therefore ends the session without
 * deleting rows. Both reads map columns to UserEntity the same way, so a schema change touches
 * them, both adapters and the two column lists together.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.entity.UserEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Room implementation of UserSessionDao. replaceUser is the only method that hands its work to the
 * superclass; here it only adds the surrounding transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl extends UserSessionDao {
  // The database behind every transaction and query here. All fields are set once, in the
  // constructor.
  public final RoomDatabase __db;

  // Used by insertUser to write whole user rows, replacing any row that clashes on a unique key.
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Used by updateUser. It changes only an existing row with a matching uid.
  public final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  // Pooled statement that sets token to NULL on every row. clearUser is its only caller in this
  // class.
  public final SharedSQLiteStatement clearTokenStatement;

  // Only sets up SQL providers and bind logic. Nothing runs against the database here.
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 19 in both the insert and update bind() methods follow this column
        // order. A column change needs this list, the UPDATE list and both bind() methods changed
        // together.
        return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        // uid goes to position 1. It is also the key that the update adapter matches on.
        statement.bindLong(1, value.getUid());
        if (value.getNick() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNick());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEmail());
        }
        // From email_verify through dedicated_premium the values are primitives, so this adapter
        // never writes NULL to those columns.
        statement.bindLong(6, value.getEmailVerify());
        statement.bindLong(7, value.getRegTime());
        statement.bindLong(8, value.getVipLevel());
        statement.bindLong(9, value.getVipTime());
        statement.bindLong(10, value.getVipExpiredTime());
        statement.bindLong(11, value.getCoin());
        statement.bindLong(12, value.getPremium());
        statement.bindLong(13, value.getDedicatedPremium());
        // Booleans are stored as 1 or 0. The reads turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getCheckedIn() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVipState() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        statement.bindLong(16, value.getLastLoginType());
        // A null token binds NULL, which hides the row from getUser and observeUser, because both
        // filter on token is not NULL.
        if (value.getToken() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getToken());
        }
        // lastLoginTime is the only nullable numeric field and takes bindNull when null. The other
        // numbers are always bound.
        if (value.getLastLoginTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getLastLoginTime());
        }
        statement.bindLong(19, value.getFollowAuthorNumber());
      }
    };
    // Deletion adapter is built but never kept
    new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        statement.bindLong(1, value.getUid());
      }
    };
    // Updates the row whose uid equals the entity's uid, binding uid twice: position 1 for the SET
    // and position 20 for the WHERE. With OR ABORT, a constraint clash fails the statement instead
    // of replacing rows. A uid that matches no row updates nothing.
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        statement.bindLong(1, value.getUid());
        if (value.getNick() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getNick());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEmail());
        }
        statement.bindLong(6, value.getEmailVerify());
        statement.bindLong(7, value.getRegTime());
        statement.bindLong(8, value.getVipLevel());
        statement.bindLong(9, value.getVipTime());
        statement.bindLong(10, value.getVipExpiredTime());
        statement.bindLong(11, value.getCoin());
        statement.bindLong(12, value.getPremium());
        statement.bindLong(13, value.getDedicatedPremium());
        final int _tmp;
        _tmp = value.getCheckedIn() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVipState() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        statement.bindLong(16, value.getLastLoginType());
        if (value.getToken() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getToken());
        }
        if (value.getLastLoginTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getLastLoginTime());
        }
        statement.bindLong(19, value.getFollowAuthorNumber());
        // Position 20 is the WHERE uid. It is the same value as position 1, so an update never
        // moves a row to a different uid.
        statement.bindLong(20, value.getUid());
      }
    };
    // Clears the token of every row, not just the current user's. The SQL has no placeholders.
    this.clearTokenStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update user set token=NULL";
      }
    };
    // Statement is built but never kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from user";
      }
    };
  }

  // Writes user in one transaction. A stored row with the same uid is replaced whole, so a null
  // nick, token or lastLoginTime in user overwrites the stored value with NULL.
  @Override
  public void insertUser(UserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle() runs the UPDATE for this one entity. Unlike insertUser, it creates no row when uid is
  // not yet stored.
  @Override
  public void updateUser(UserEntity user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a transaction
  @Override
  public void replaceUser(UserEntity user) {
    // The base replaceUser runs between beginTransaction() and setTransactionSuccessful(). If it throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
    __db.beginTransaction();
    try {
      // If the base method calls this DAO's own write methods, their transactions nest inside this
      // one and are kept only if this outer transaction commits.
      super.replaceUser(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Ends the session by nulling every token. The rows and their other fields stay, and getUser
  // returns null until some row gets a token again.
  @Override
  public void clearUser() {
    __db.assertNotSuspendingTransaction();
    // The SQL has no placeholders, so nothing is bound before executeUpdateDelete().
    final SupportSQLiteStatement _stmt = clearTokenStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      clearTokenStatement.release(_stmt);
    }
  }

  // Returns the user that has a token and the newest lastLoginTime, or null if no row has a token.
  // For example, with tokened rows at lastLoginTime 100 and 200, the 200 row is returned. There is
  // no LIMIT, so only the first matching row is mapped. Rows whose lastLoginTime is NULL sort last
  // under SQLite's descending order.
  @Override
  public UserEntity getUser() {
    final String _sql = "select * from user where token is not NULL order by lastLoginTime desc";
    // Zero arguments, matching the query's lack of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNick = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
      final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfMobile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmailVerify = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify");
      final int _cursorIndexOfRegTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "regTime");
      final int _cursorIndexOfVipLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
      final int _cursorIndexOfVipTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipTime");
      final int _cursorIndexOfVipExpiredTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpiredTime");
      final int _cursorIndexOfCoin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
      final int _cursorIndexOfPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfDedicatedPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dedicated_premium");
      final int _cursorIndexOfCheckedIn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkedIn");
      final int _cursorIndexOfVipState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipState");
      final int _cursorIndexOfLastLoginType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginType");
      final int _cursorIndexOfToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfLastLoginTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
      final int _cursorIndexOfFollowAuthorNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followAuthorNumber");
      final UserEntity _result;
      // moveToFirst returning false means no row has a token, and that gives null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpNick;
        _tmpNick = _cursor.getString(_cursorIndexOfNick);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final int _tmpEmailVerify;
        _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify);
        // regTime and vipTime are read with getInt, while vipExpiredTime uses getLong, matching
        // the local types passed to UserEntity.
        final int _tmpRegTime;
        _tmpRegTime = _cursor.getInt(_cursorIndexOfRegTime);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        final int _tmpVipTime;
        _tmpVipTime = _cursor.getInt(_cursorIndexOfVipTime);
        final long _tmpVipExpiredTime;
        _tmpVipExpiredTime = _cursor.getLong(_cursorIndexOfVipExpiredTime);
        final int _tmpCoin;
        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        final int _tmpDedicatedPremium;
        _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium);
        final boolean _tmpCheckedIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckedIn);
        _tmpCheckedIn = _tmp != 0;
        final boolean _tmpVipState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVipState);
        _tmpVipState = _tmp_1 != 0;
        final int _tmpLastLoginType;
        _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final Integer _tmpLastLoginTime;
        // isNull is checked first so that a NULL lastLoginTime becomes a null Integer instead of
        // being read through getInt.
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getInt(_cursorIndexOfLastLoginTime);
        }
        final int _tmpFollowAuthorNumber;
        _tmpFollowAuthorNumber = _cursor.getInt(_cursorIndexOfFollowAuthorNumber);
        // The argument order is the same as the column list in the INSERT, from uid through
        // followAuthorNumber.
        _result = new UserEntity(_tmpUid,_tmpNick,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpEmailVerify,_tmpRegTime,_tmpVipLevel,_tmpVipTime,_tmpVipExpiredTime,_tmpCoin,_tmpPremium,_tmpDedicatedPremium,_tmpCheckedIn,_tmpVipState,_tmpLastLoginType,_tmpToken,_tmpLastLoginTime,_tmpFollowAuthorNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the current session user, and re-runs each time Room reports a change to the user table,
  // for example after insertUser or clearUser. It uses the same filter and order as getUser, with
  // limit 1.
  @Override
  public io.reactivex.Flowable<UserEntity> observeUser() {
    final String _sql = "select * from user where token is not NULL order by lastLoginTime desc limit 1";
    // The statement is created once, outside call(), and reused by every run of call(). release() on it
    // runs only from finalize.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"user"}, new Callable<UserEntity>() {
      @Override
      public void finalize() {
        statement.release();
      }

      @Override
      public UserEntity call() throws Exception {
        // A new cursor is opened on each run and closed in the finally. The shared statement is
        // not released here.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfUid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfNick = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmailVerify = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify");
          final int _cursorIndexOfRegTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "regTime");
          final int _cursorIndexOfVipLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
          final int _cursorIndexOfVipTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipTime");
          final int _cursorIndexOfVipExpiredTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpiredTime");
          final int _cursorIndexOfCoin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
          final int _cursorIndexOfPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfDedicatedPremium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dedicated_premium");
          final int _cursorIndexOfCheckedIn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "checkedIn");
          final int _cursorIndexOfVipState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vipState");
          final int _cursorIndexOfLastLoginType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginType");
          final int _cursorIndexOfToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfLastLoginTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
          final int _cursorIndexOfFollowAuthorNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "followAuthorNumber");
          final UserEntity _result;
          // With limit 1 there is at most one row. When there is none, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpNick;
            _tmpNick = _cursor.getString(_cursorIndexOfNick);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final int _tmpEmailVerify;
            _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify);
            final int _tmpRegTime;
            _tmpRegTime = _cursor.getInt(_cursorIndexOfRegTime);
            final int _tmpVipLevel;
            _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
            final int _tmpVipTime;
            _tmpVipTime = _cursor.getInt(_cursorIndexOfVipTime);
            final long _tmpVipExpiredTime;
            _tmpVipExpiredTime = _cursor.getLong(_cursorIndexOfVipExpiredTime);
            final int _tmpCoin;
            _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
            final int _tmpPremium;
            _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
            final int _tmpDedicatedPremium;
            _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium);
            final boolean _tmpCheckedIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCheckedIn);
            _tmpCheckedIn = _tmp != 0;
            final boolean _tmpVipState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVipState);
            _tmpVipState = _tmp_1 != 0;
            final int _tmpLastLoginType;
            _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            final Integer _tmpLastLoginTime;
            if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
              _tmpLastLoginTime = null;
            } else {
              _tmpLastLoginTime = _cursor.getInt(_cursorIndexOfLastLoginTime);
            }
            final int _tmpFollowAuthorNumber;
            _tmpFollowAuthorNumber = _cursor.getInt(_cursorIndexOfFollowAuthorNumber);
            _result = new UserEntity(_tmpUid,_tmpNick,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpEmailVerify,_tmpRegTime,_tmpVipLevel,_tmpVipTime,_tmpVipExpiredTime,_tmpCoin,_tmpPremium,_tmpDedicatedPremium,_tmpCheckedIn,_tmpVipState,_tmpLastLoginType,_tmpToken,_tmpLastLoginTime,_tmpFollowAuthorNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
