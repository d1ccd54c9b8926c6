/*
 * Keeps per-user ad settings in the ads_config table through Room and reads them back as
 * AdsConfigEntity lists. The constructor builds one insertion adapter and two reusable statements
 * on the shared __db. Each write method wraps a single statement in its own transaction, and each
 * checks first that it is not running inside a suspending transaction. Reads either run once
 * (getConfigsByUserId) or re-run each time the ads_config table changes (observeConfigsByUserId).
 * Both reads use the same column-by-name row mapping, so a column change must be made in both
 * places and in the INSERT binding.
 */
package app.book.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.data.entity.AdsConfigEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of AdsConfigDao. Each method releases what it acquires before it returns,
 * except the observable query, whose statement lives as long as its Callable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdsConfigDaoImpl extends AdsConfigDao {
  // The database behind every transaction, statement and cursor in this class. It and the other
  // three fields are set once, in the constructor.
  public final RoomDatabase __db;

  // Shared by replaceAll and insert, so both write whole rows with the same INSERT OR REPLACE and
  // the same bind positions.
  public final EntityInsertionAdapter<AdsConfigEntity> __insertionAdapterOfAdsConfigEntity;

  // Pooled delete statement. Each acquire() must be paired with release() in a finally, or the
  // compiled statement is not handed back to the pool.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // Pooled update that counts down the remaining shows of one page for one user and stamps the
  // time of the showing.
  public final SharedSQLiteStatement __preparedStmtOfDecrementConfigShowNum;

  // No database work happens here. Each anonymous subclass only supplies its SQL through
  // createQuery() and, for the adapter, its bind logic.
  public AdsConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdsConfigEntity = new EntityInsertionAdapter<AdsConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind positions 1 to 13 in bind() follow this column list, so adding or reordering a column
        // means renumbering both. A row that clashes on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsConfigEntity value) {
        // id, platform, page, pageTitle and desc may be null and take the bindNull branch instead of bindString.
        // The numeric fields are always bound with bindLong.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // userId is bound at position 2, which is the column that deleteByUserId, the reads and
        // the decrement all filter on.
        statement.bindLong(2, value.getUserId());
        if (value.getPlatform() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPlatform());
        }
        if (value.getPage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPage());
        }
        if (value.getPageTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPageTitle());
        }
        if (value.getDesc() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDesc());
        }
        statement.bindLong(7, value.getReward());
        statement.bindLong(8, value.getShowNum());
        statement.bindLong(9, value.getInterval());
        statement.bindLong(10, value.getLastShowTime());
        statement.bindLong(11, value.getTotalNum());
        statement.bindLong(12, value.getVersionId());
        statement.bindLong(13, value.getPageId());
      }
    };
    // Deletes every row of one user. Its single placeholder is filled by deleteByUserId.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from ads_config where userId=?";
      }
    };
    this.__preparedStmtOfDecrementConfigShowNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is lastShowTime, page, userId, which decrementConfigShowNum binds
        // as 1, 2 and 3. A used-up row (0) or an unlimited one (-1) is left as it is.
        return "update ads_config set showNum = showNum - 1, lastShowTime=?  where page=? and userId=? and showNum > 0";
      }
    };
  }

  // Writes the whole list in one transaction. If any row fails, setTransactionSuccessful is
  // skipped and none of the list is kept. Rows already stored whose keys are not in the list stay
  // in place, so dropping them takes a deleteByUserId first. An empty list commits a transaction
  // that changes nothing.
  @Override
  public void replaceAll(List<AdsConfigEntity> adsConfigEntityList) {
    // Throws before any work is done if the caller is inside a suspending transaction, so no
    // transaction is left half open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdsConfigEntity.insert(adsConfigEntityList);
      // Reached only when every insert returned. An exception jumps to the finally, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of replaceAll. A stored row that clashes on a unique key with entity is
  // overwritten in full, including fields that are null in entity.
  @Override
  public void insert(AdsConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdsConfigEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every ads_config row whose userId equals uid. A uid with no rows is not an error; the
  // statement just affects nothing.
  @Override
  public void deleteByUserId(int uid) {
    __db.assertNotSuspendingTransaction();
    // The statement is obtained from acquire() before beginTransaction() and passed to release() in the finally, after endTransaction(),
    // even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // uid fills the only placeholder, which is position 1.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // The affected-row count returned here is dropped, so callers cannot tell whether anything
      // was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  // Records one showing of the ad on pageName for uid. For example, showNum 3 becomes 2 and
  // lastShowTime is set to the given value. When showNum is already 0 the WHERE matches nothing,
  // so lastShowTime is not updated either.
  @Override
  public void decrementConfigShowNum(int uid, String pageName, long lastShowTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementConfigShowNum.acquire();
    int _argIndex = 1;
    // Position 1 is the SET value lastShowTime, not uid. The positions follow the order in which
    // placeholders appear in the SQL text.
    _stmt.bindLong(_argIndex, lastShowTime);
    _argIndex = 2;
    // A null pageName binds NULL. Because page=NULL is never true in SQL, the update then matches
    // no row.
    if (pageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // The count is ignored, so a call for a page with no remaining shows completes without any
      // sign of it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecrementConfigShowNum.release(_stmt);
    }
  }

  // Emits the user's config list, then a fresh list each time Room reports a change to ads_config,
  // the only table passed to createFlowable. The false argument means the query does not run
  // inside a transaction. A user with no rows gets an empty list.
  @Override
  public io.reactivex.Flowable<List<AdsConfigEntity>> observeConfigsByUserId(final int uid) {
    final String _sql = "select * from ads_config where userId=?";
    // The statement is created once, outside call(), so every run of call() queries the same uid.
    // release() on it runs only from finalize.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    statement.bindLong(_argIndex, uid);
    return RxRoom.createFlowable(__db, false, new String[] {"ads_config"}, new Callable<List<AdsConfigEntity>>() {
      @Override
      public void finalize() {
        statement.release();
      }

      @Override
      public List<AdsConfigEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          // Column positions are looked up by name on every run. getColumnIndexOrThrow throws if a
          // column is missing, for example after it is renamed in the table.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPlatform = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfPageTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
          final int _cursorIndexOfDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfReward = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
          final int _cursorIndexOfShowNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showNum");
          final int _cursorIndexOfInterval = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfLastShowTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
          final int _cursorIndexOfTotalNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
          final int _cursorIndexOfVersionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
          final int _cursorIndexOfPageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          // Sized to the row count up front. No rows gives an empty list, never null.
          final List<AdsConfigEntity> _result = new ArrayList<AdsConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdsConfigEntity _item;
            final String _tmpId;
            // getString gives null for a NULL column, so the nullable text fields come back as
            // null, as they were stored.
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
            // lastShowTime is the only field read with getLong. All other numbers are read with
            // getInt.
            _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
            final int _tmpTotalNum;
            _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            // The argument order is the same as the column list in the INSERT, from id through
            // pageId.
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

  // Blocking single read. It must not be called inside a suspending transaction, and it returns an
  // empty list when uid has no rows.
  @Override
  public List<AdsConfigEntity> getConfigsByUserId(int uid) {
    // Same query and row mapping as observeConfigsByUserId, run once. The statement gets release() in
    // the finally.
    final String _sql = "select * from ads_config where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlatform = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfPage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPageTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
      final int _cursorIndexOfDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfReward = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
      final int _cursorIndexOfShowNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "showNum");
      final int _cursorIndexOfInterval = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfLastShowTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
      final int _cursorIndexOfTotalNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfVersionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfPageId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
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
      // The statement is released only after the cursor that reads from it is closed.
      _statement.release();
    }
  }
}
