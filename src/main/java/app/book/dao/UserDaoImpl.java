package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.entity.UserEntity;
import e.u.b;
import e.u.c;
import e.u.l_2;
import e.u.n_2;
import e.u.q_2;
import e.w.a.f_2;

import java.util.concurrent.Callable;

/**
 * DAO over the user table. The current user is the row with a non-null token and the latest
 * lastLoginTime. clearUser empties token on every row instead of deleting rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl extends UserSessionDao {
  public final RoomDatabase __db;

  public final c<UserEntity> __insertionAdapterOfUserEntity;

  public final b<UserEntity> __updateAdapterOfUserEntity;

  public final q_2 clearTokenStatement;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new c<UserEntity>(__db) {
      @Override
      public String d() {
        // Bind positions 1 to 19 in both the insert and update g() methods follow this column
        // order. A column change needs this list, the UPDATE list and both g() methods changed
        // together.
        return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 statement, UserEntity value) {
        statement.J(1, value.getUid());
        if (value.getNick() == null) {
          statement.g0(2);
        } else {
          statement.p(2, value.getNick());
        }
        if (value.getAvatar() == null) {
          statement.g0(3);
        } else {
          statement.p(3, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.g0(4);
        } else {
          statement.p(4, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.g0(5);
        } else {
          statement.p(5, value.getEmail());
        }
        statement.J(6, value.getEmailVerify());
        statement.J(7, value.getRegTime());
        statement.J(8, value.getVipLevel());
        statement.J(9, value.getVipTime());
        statement.J(10, value.getVipExpiredTime());
        statement.J(11, value.getCoin());
        statement.J(12, value.getPremium());
        statement.J(13, value.getDedicatedPremium());
        final int _tmp;
        // checkedIn and vipState are stored as 1 or 0, and reads treat any nonzero value as true.
        _tmp = value.getCheckedIn() ? 1 : 0;
        statement.J(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVipState() ? 1 : 0;
        statement.J(15, _tmp_1);
        statement.J(16, value.getLastLoginType());
        if (value.getToken() == null) {
          statement.g0(17);
        } else {
          statement.p(17, value.getToken());
        }
        // lastLoginTime is the only nullable numeric field and takes g0 when null. The other
        // numbers are always bound.
        if (value.getLastLoginTime() == null) {
          statement.g0(18);
        } else {
          statement.J(18, value.getLastLoginTime());
        }
        statement.J(19, value.getFollowAuthorNumber());
      }
    };
    // Deletion adapter is built but never kept
    new b<UserEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void g(f_2 statement, UserEntity value) {
        statement.J(1, value.getUid());
      }
    };
    this.__updateAdapterOfUserEntity = new b<UserEntity>(__db) {
      @Override
      public String d() {
        // With OR ABORT, a constraint failure aborts this statement instead of replacing a row.
        return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`followAuthorNumber` = ? WHERE `uid` = ?";
      }

      @Override
      public void g(f_2 statement, UserEntity value) {
        // Position 1 sets uid and position 20 selects the row by it, both from the same entity. So
        // the uid column is rewritten with its own value, and an entity whose uid has no row
        // changes nothing.
        statement.J(1, value.getUid());
        if (value.getNick() == null) {
          statement.g0(2);
        } else {
          statement.p(2, value.getNick());
        }
        if (value.getAvatar() == null) {
          statement.g0(3);
        } else {
          statement.p(3, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.g0(4);
        } else {
          statement.p(4, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.g0(5);
        } else {
          statement.p(5, value.getEmail());
        }
        statement.J(6, value.getEmailVerify());
        statement.J(7, value.getRegTime());
        statement.J(8, value.getVipLevel());
        statement.J(9, value.getVipTime());
        statement.J(10, value.getVipExpiredTime());
        statement.J(11, value.getCoin());
        statement.J(12, value.getPremium());
        statement.J(13, value.getDedicatedPremium());
        final int _tmp;
        _tmp = value.getCheckedIn() ? 1 : 0;
        statement.J(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVipState() ? 1 : 0;
        statement.J(15, _tmp_1);
        statement.J(16, value.getLastLoginType());
        if (value.getToken() == null) {
          statement.g0(17);
        } else {
          statement.p(17, value.getToken());
        }
        if (value.getLastLoginTime() == null) {
          statement.g0(18);
        } else {
          statement.J(18, value.getLastLoginTime());
        }
        statement.J(19, value.getFollowAuthorNumber());
        statement.J(20, value.getUid());
      }
    };
    this.clearTokenStatement = new q_2(__db) {
      @Override
      public String d() {
        // Sets token to NULL on every row without deleting any. Afterwards the queries in getUser
        // and observeUser find no row.
        return "update user set token=NULL";
      }
    };
    // Statement is built but never kept
    new q_2(__db) {
      @Override
      public String d() {
        return "delete from user";
      }
    };
  }

  @Override
  public void insertUser(UserEntity user) {
    __db.b();
    __db.c();
    try {
      // The adapter's SQL is INSERT OR REPLACE, so an existing row with the same key is replaced.
      __insertionAdapterOfUserEntity.insert(user);
      __db.s();
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateUser(UserEntity user) {
    __db.b();
    __db.c();
    try {
      // Only a row whose uid equals user.getUid() is touched. A missing row is not inserted.
      __updateAdapterOfUserEntity.h(user);
      __db.s();
    } finally {
      __db.g();
    }
  }

  // Runs the base implementation inside a transaction
  @Override
  public void saveUser(UserEntity user) {
    // The base saveUser runs between c() and s(). If it throws, s() is skipped and g() still runs.
    __db.c();
    try {
      super.saveUser(user);
      __db.s();
    } finally {
      __db.g();
    }
  }

  @Override
  public void clearUser() {
    __db.b();
    // The SQL has no placeholders, so nothing is bound before r().
    final f_2 _stmt = clearTokenStatement.a();
    __db.c();
    try {
      _stmt.r();
      __db.s();
    } finally {
      __db.g();
      clearTokenStatement.f(_stmt);
    }
  }

  @Override
  public UserEntity getUser() {
    // There is no limit here, but only the first row is read. SQLite sorts NULL last in a
    // descending order, so a token row with a known lastLoginTime wins over one without.
    final String _sql = "select * from user where token is not NULL order by lastLoginTime desc";
    // The 0 matches the number of ? in the SQL. Queries with one ? pass 1.
    final l_2 _statement = l_2.c(_sql, 0);
    __db.b();
    final Cursor _cursor = e.u.t.c.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = e.u.t.b.c(_cursor, "uid");
      final int _cursorIndexOfNick = e.u.t.b.c(_cursor, "nick");
      final int _cursorIndexOfAvatar = e.u.t.b.c(_cursor, "avatar");
      final int _cursorIndexOfMobile = e.u.t.b.c(_cursor, "mobile");
      final int _cursorIndexOfEmail = e.u.t.b.c(_cursor, "email");
      final int _cursorIndexOfEmailVerify = e.u.t.b.c(_cursor, "email_verify");
      final int _cursorIndexOfRegTime = e.u.t.b.c(_cursor, "regTime");
      final int _cursorIndexOfVipLevel = e.u.t.b.c(_cursor, "vipLevel");
      final int _cursorIndexOfVipTime = e.u.t.b.c(_cursor, "vipTime");
      final int _cursorIndexOfVipExpiredTime = e.u.t.b.c(_cursor, "vipExpiredTime");
      final int _cursorIndexOfCoin = e.u.t.b.c(_cursor, "coin");
      final int _cursorIndexOfPremium = e.u.t.b.c(_cursor, "premium");
      final int _cursorIndexOfDedicatedPremium = e.u.t.b.c(_cursor, "dedicated_premium");
      final int _cursorIndexOfCheckedIn = e.u.t.b.c(_cursor, "checkedIn");
      final int _cursorIndexOfVipState = e.u.t.b.c(_cursor, "vipState");
      final int _cursorIndexOfLastLoginType = e.u.t.b.c(_cursor, "lastLoginType");
      final int _cursorIndexOfToken = e.u.t.b.c(_cursor, "token");
      final int _cursorIndexOfLastLoginTime = e.u.t.b.c(_cursor, "lastLoginTime");
      final int _cursorIndexOfFollowAuthorNumber = e.u.t.b.c(_cursor, "followAuthorNumber");
      final UserEntity _result;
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
        // Checked first so that a NULL column yields null rather than a number.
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
      _statement.k();
    }
  }

  @Override
  public k.a.f_2<UserEntity> observeUser() {
    // Same filter and order as getUser, plus limit 1, so both pick the same row.
    final String _sql = "select * from user where token is not NULL order by lastLoginTime desc limit 1";
    // The statement is created once, outside call(), and reused by every run of call(). k() on it
    // runs only from finalize.
    final l_2 statement = l_2.c(_sql, 0);
    // The array names user as the table this result is read from.
    return n_2.a(__db, false, new String[] {"user"}, new Callable<UserEntity>() {
      @Override
      public void finalize() {
        statement.k();
      }

      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = e.u.t.c.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfUid = e.u.t.b.c(_cursor, "uid");
          final int _cursorIndexOfNick = e.u.t.b.c(_cursor, "nick");
          final int _cursorIndexOfAvatar = e.u.t.b.c(_cursor, "avatar");
          final int _cursorIndexOfMobile = e.u.t.b.c(_cursor, "mobile");
          final int _cursorIndexOfEmail = e.u.t.b.c(_cursor, "email");
          final int _cursorIndexOfEmailVerify = e.u.t.b.c(_cursor, "email_verify");
          final int _cursorIndexOfRegTime = e.u.t.b.c(_cursor, "regTime");
          final int _cursorIndexOfVipLevel = e.u.t.b.c(_cursor, "vipLevel");
          final int _cursorIndexOfVipTime = e.u.t.b.c(_cursor, "vipTime");
          final int _cursorIndexOfVipExpiredTime = e.u.t.b.c(_cursor, "vipExpiredTime");
          final int _cursorIndexOfCoin = e.u.t.b.c(_cursor, "coin");
          final int _cursorIndexOfPremium = e.u.t.b.c(_cursor, "premium");
          final int _cursorIndexOfDedicatedPremium = e.u.t.b.c(_cursor, "dedicated_premium");
          final int _cursorIndexOfCheckedIn = e.u.t.b.c(_cursor, "checkedIn");
          final int _cursorIndexOfVipState = e.u.t.b.c(_cursor, "vipState");
          final int _cursorIndexOfLastLoginType = e.u.t.b.c(_cursor, "lastLoginType");
          final int _cursorIndexOfToken = e.u.t.b.c(_cursor, "token");
          final int _cursorIndexOfLastLoginTime = e.u.t.b.c(_cursor, "lastLoginTime");
          final int _cursorIndexOfFollowAuthorNumber = e.u.t.b.c(_cursor, "followAuthorNumber");
          final UserEntity _result;
          // No row with a token gives null.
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
