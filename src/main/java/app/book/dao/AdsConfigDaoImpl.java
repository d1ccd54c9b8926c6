package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.entity.AdsConfigEntity;
import e.u.c;
import e.u.l_2;
import e.u.n_2;
import e.u.q_2;
import e.w.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over ads_config. Every read filters by userId, and writes go through one insert-or-replace
 * adapter and two reusable statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdsConfigDaoImpl extends AdsConfigDao {
  public final RoomDatabase __db;

  public final c<AdsConfigEntity> __insertionAdapterOfAdsConfigEntity;

  public final q_2 __preparedStmtOfDeleteByUserId;

  public final q_2 __preparedStmtOfDecrementConfigShowNum;

  public AdsConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdsConfigEntity = new c<AdsConfigEntity>(__db) {
      @Override
      public String d() {
        // Bind positions 1 to 13 in g() follow this column list, so adding or reordering a column
        // means renumbering both. A row that clashes on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 statement, AdsConfigEntity value) {
        // id, platform, page, pageTitle and desc may be null and take the g0 branch instead of p.
        // The numeric fields are always bound with J.
        if (value.getId() == null) {
          statement.g0(1);
        } else {
          statement.p(1, value.getId());
        }
        statement.J(2, value.getUserId());
        if (value.getPlatform() == null) {
          statement.g0(3);
        } else {
          statement.p(3, value.getPlatform());
        }
        if (value.getPage() == null) {
          statement.g0(4);
        } else {
          statement.p(4, value.getPage());
        }
        if (value.getPageTitle() == null) {
          statement.g0(5);
        } else {
          statement.p(5, value.getPageTitle());
        }
        if (value.getDesc() == null) {
          statement.g0(6);
        } else {
          statement.p(6, value.getDesc());
        }
        statement.J(7, value.getReward());
        statement.J(8, value.getShowNum());
        statement.J(9, value.getInterval());
        statement.J(10, value.getLastShowTime());
        statement.J(11, value.getTotalNum());
        statement.J(12, value.getVersionId());
        statement.J(13, value.getPageId());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new q_2(__db) {
      @Override
      public String d() {
        return "delete from ads_config where userId=?";
      }
    };
    this.__preparedStmtOfDecrementConfigShowNum = new q_2(__db) {
      @Override
      public String d() {
        // The placeholder order is lastShowTime, page, userId, which decrementConfigShowNum binds
        // as 1, 2 and 3. The SQL puts no floor on showNum, so a row at 0 becomes -1.
        return "update ads_config set showNum = showNum - 1, lastShowTime=?  where page=? and userId=?";
      }
    };
  }

  // Each entity is inserted or replaced. Nothing is deleted first, so rows already in the table
  // whose ids are not in the list stay.
  @Override
  public void replaceAll(List<AdsConfigEntity> adsConfigEntityList) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfAdsConfigEntity.insert(adsConfigEntityList);
      __db.s();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insert(AdsConfigEntity entity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfAdsConfigEntity.insert(entity);
      __db.s();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByUserId(int uid) {
    __db.b();
    // The statement is obtained from a() before c() and passed to f() in the finally, after g(),
    // even when r() throws.
    final f_2 _stmt = __preparedStmtOfDeleteByUserId.a();
    int _argIndex = 1;
    _stmt.J(_argIndex, uid);
    __db.c();
    try {
      _stmt.r();
      __db.s();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByUserId.f(_stmt);
    }
  }

  @Override
  public void decrementConfigShowNum(int uid, String pageName, long lastShowTime) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDecrementConfigShowNum.a();
    int _argIndex = 1;
    // lastShowTime is bound first because its ? comes first, in the SET clause.
    _stmt.J(_argIndex, lastShowTime);
    _argIndex = 2;
    // In SQL, page=NULL matches no row, so a null pageName updates nothing.
    if (pageName == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.p(_argIndex, pageName);
    }
    _argIndex = 3;
    _stmt.J(_argIndex, uid);
    __db.c();
    try {
      _stmt.r();
      __db.s();
    } finally {
      __db.g();
      __preparedStmtOfDecrementConfigShowNum.f(_stmt);
    }
  }

  @Override
  public k.a.f_2<List<AdsConfigEntity>> observeConfigsByUserId(final int uid) {
    final String _sql = "select * from ads_config where userId=?";
    // The statement is created once, outside call(), so every run of call() queries the same uid.
    // k() on it runs only from finalize.
    final l_2 statement = l_2.c(_sql, 1);
    int _argIndex = 1;
    statement.J(_argIndex, uid);
    // The array names ads_config as the table this result is read from.
    return n_2.a(__db, false, new String[] {"ads_config"}, new Callable<List<AdsConfigEntity>>() {
      @Override
      public void finalize() {
        statement.k();
      }

      @Override
      public List<AdsConfigEntity> call() throws Exception {
        final Cursor _cursor = e.u.t.c.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = e.u.t.b.c(_cursor, "id");
          final int _cursorIndexOfUserId = e.u.t.b.c(_cursor, "userId");
          final int _cursorIndexOfPlatform = e.u.t.b.c(_cursor, "platform");
          final int _cursorIndexOfPage = e.u.t.b.c(_cursor, "page");
          final int _cursorIndexOfPageTitle = e.u.t.b.c(_cursor, "pageTitle");
          final int _cursorIndexOfDesc = e.u.t.b.c(_cursor, "desc");
          final int _cursorIndexOfReward = e.u.t.b.c(_cursor, "reward");
          final int _cursorIndexOfShowNum = e.u.t.b.c(_cursor, "showNum");
          final int _cursorIndexOfInterval = e.u.t.b.c(_cursor, "interval");
          final int _cursorIndexOfLastShowTime = e.u.t.b.c(_cursor, "lastShowTime");
          final int _cursorIndexOfTotalNum = e.u.t.b.c(_cursor, "totalNum");
          final int _cursorIndexOfVersionId = e.u.t.b.c(_cursor, "versionId");
          final int _cursorIndexOfPageId = e.u.t.b.c(_cursor, "pageId");
          // Sized to the row count. An unknown user yields an empty list, never null.
          final List<AdsConfigEntity> _result = new ArrayList<AdsConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdsConfigEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            final String _tmpPage;
            _tmpPage = _cursor.getString(_cursorIndexOfPage);
            final String _tmpPageTitle;
            _tmpPageTitle = _cursor.getString(_cursorIndexOfPageTitle);
            final String _tmpDesc;
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            final int _tmpReward;
            _tmpReward = _cursor.getInt(_cursorIndexOfReward);
            final int _tmpShowNum;
            _tmpShowNum = _cursor.getInt(_cursorIndexOfShowNum);
            final int _tmpInterval;
            _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
            final long _tmpLastShowTime;
            _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
            final int _tmpTotalNum;
            _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            _item = new AdsConfigEntity(_tmpId,_tmpUserId,_tmpPlatform,_tmpPage,_tmpPageTitle,_tmpDesc,_tmpReward,_tmpShowNum,_tmpInterval,_tmpLastShowTime,_tmpTotalNum,_tmpVersionId,_tmpPageId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<AdsConfigEntity> getConfigsByUserId(int uid) {
    // Same query and row mapping as observeConfigsByUserId, run once. The statement gets k() in
    // the finally.
    final String _sql = "select * from ads_config where userId=?";
    final l_2 _statement = l_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.J(_argIndex, uid);
    __db.b();
    final Cursor _cursor = e.u.t.c.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = e.u.t.b.c(_cursor, "id");
      final int _cursorIndexOfUserId = e.u.t.b.c(_cursor, "userId");
      final int _cursorIndexOfPlatform = e.u.t.b.c(_cursor, "platform");
      final int _cursorIndexOfPage = e.u.t.b.c(_cursor, "page");
      final int _cursorIndexOfPageTitle = e.u.t.b.c(_cursor, "pageTitle");
      final int _cursorIndexOfDesc = e.u.t.b.c(_cursor, "desc");
      final int _cursorIndexOfReward = e.u.t.b.c(_cursor, "reward");
      final int _cursorIndexOfShowNum = e.u.t.b.c(_cursor, "showNum");
      final int _cursorIndexOfInterval = e.u.t.b.c(_cursor, "interval");
      final int _cursorIndexOfLastShowTime = e.u.t.b.c(_cursor, "lastShowTime");
      final int _cursorIndexOfTotalNum = e.u.t.b.c(_cursor, "totalNum");
      final int _cursorIndexOfVersionId = e.u.t.b.c(_cursor, "versionId");
      final int _cursorIndexOfPageId = e.u.t.b.c(_cursor, "pageId");
      final List<AdsConfigEntity> _result = new ArrayList<AdsConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdsConfigEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        final String _tmpPage;
        _tmpPage = _cursor.getString(_cursorIndexOfPage);
        final String _tmpPageTitle;
        _tmpPageTitle = _cursor.getString(_cursorIndexOfPageTitle);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final int _tmpReward;
        _tmpReward = _cursor.getInt(_cursorIndexOfReward);
        final int _tmpShowNum;
        _tmpShowNum = _cursor.getInt(_cursorIndexOfShowNum);
        final int _tmpInterval;
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        final long _tmpLastShowTime;
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        final int _tmpTotalNum;
        _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        final int _tmpVersionId;
        _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        _item = new AdsConfigEntity(_tmpId,_tmpUserId,_tmpPlatform,_tmpPage,_tmpPageTitle,_tmpDesc,_tmpReward,_tmpShowNum,_tmpInterval,_tmpLastShowTime,_tmpTotalNum,_tmpVersionId,_tmpPageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
