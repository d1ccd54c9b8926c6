/*
 * Stores payment orders in the payment_order table through Room, found in queries by the pair
 * skuId and channel. insert writes or replaces a whole order, updateShelf overwrites only its
 * purchaseToken and removeShelfItem deletes it. getShelfItem reads one order back, and getAll
 * lists the orders whose token is set. Writes run in their own transactions on statements built in
 * the constructor, and reads run outside a transaction, freeing their cursor and query in finally
 * blocks.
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

import app.data.entity.PaymentOrderEntity;

import java.util.ArrayList;
import java.util.List;

public final class PaymentOrderDaoImpl implements ShelfDao {
    public final RoomDatabase database;

    /**
     * Binds all twelve columns of a PaymentOrderEntity; its insert runs the statement once per
     * call.
     */
    public final EntityInsertionAdapter<PaymentOrderEntity> insertAdapter;

    /**
     * Shared compiled delete keyed on skuId and channel, lent out by acquire and returned by
     * release.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Compiled update that changes purchaseToken for one skuId and channel pair.
     */
    public final SharedSQLiteStatement updatePurchaseTokenStatement;

    public PaymentOrderDaoImpl(RoomDatabase __db) {
        this.database = __db;
        insertAdapter = new EntityInsertionAdapter<PaymentOrderEntity>(__db) {
            @Override
            public String createQuery() {
                // Under OR REPLACE, an order clashing with an existing row on a unique key
                // replaces it whole, so a later insert also overwrites a token set by updateShelf.
                return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PaymentOrderEntity value) {
                // Each nullable string binds SQL NULL when absent; numbers bind directly.
                if (value.getSkuId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSkuId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                stmt.bindLong(3, value.getCoin());
                stmt.bindLong(4, value.getPremium());
                // price is the one floating-point column, bound with bindDouble and read with
                // getDouble.
                stmt.bindDouble(5, value.getPrice());
                stmt.bindLong(6, value.getCreateTime());
                stmt.bindLong(7, value.getStatus());
                if (value.getStatusDesc() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStatusDesc());
                }
                stmt.bindLong(9, value.getExpiryTime());
                if (value.getChannel() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getChannel());
                }
                stmt.bindLong(11, value.getOrderType());
                if (value.getPurchaseToken() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPurchaseToken());
                }
            }
        };
        deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQL, skuId=NULL is never true, so a null skuId or channel matches no row and
                // deletes nothing.
                final String _query = "delete from payment_order where skuId=? and channel=?";
                return _query;
            }
        };
        updatePurchaseTokenStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is token, skuId, channel. Only purchaseToken changes, and an
                // absent order is not created.
                final String _query = "update payment_order set purchaseToken=? where skuId=? and channel=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PaymentOrderEntity payment) {
        database.assertNotSuspendingTransaction();
        // If the insert throws, endTransaction rolls back because setTransactionSuccessful was not
        // reached.
        database.beginTransaction();
        try {
            insertAdapter.insert(payment);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void removeShelfItem(final String skuId, final String channel) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        // skuId binds first and channel second, as in the WHERE clause.
        if (skuId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, skuId);
        }
        _argIndex = 2;
        if (channel == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channel);
        }
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the count of deleted rows, and the count is dropped, so
            // a missing order goes unreported.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    @Override
    public PaymentOrderEntity getShelfItem(final String skuId, final String channel) {
        // Looks up one order by skuId and channel; a null in either argument matches nothing and
        // so gives a null result.
        final String _sql = "select * from payment_order where skuId=? and channel=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (skuId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, skuId);
        }
        _argIndex = 2;
        if (channel == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channel);
        }
        // Room's guard throws when the thread carries a suspending transaction's context without
        // being inside it.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are found by name once per call; a missing column throws.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDesc");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            final PaymentOrderEntity _result;
            // Only the first matching row is mapped; with no row, moveToFirst is false and the
            // method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpSkuId;
                _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpCoin;
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                final int _tmpPremium;
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final int _tmpCreateTime;
                _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpStatusDesc;
                _tmpStatusDesc = _cursor.getString(_cursorIndexOfStatusDesc);
                final int _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getInt(_cursorIndexOfExpiryTime);
                final String _tmpChannel;
                _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                final int _tmpOrderType;
                _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                // Arguments follow the insert's column order: skuId, id, coin, premium, price,
                // createTime, status, statusDesc, expiryTime, channel, orderType, purchaseToken.
                _result = new PaymentOrderEntity(_tmpSkuId,_tmpId,_tmpCoin,_tmpPremium,_tmpPrice,_tmpCreateTime,_tmpStatus,_tmpStatusDesc,_tmpExpiryTime,_tmpChannel,_tmpOrderType,_tmpPurchaseToken);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateShelf(final String skuId, final String purchaseToken, final String channel) {
        database.assertNotSuspendingTransaction();
        // purchaseToken binds first, then skuId, then channel, which matches the statement rather
        // than the parameter order.
        final SupportSQLiteStatement _stmt = updatePurchaseTokenStatement.acquire();
        int _argIndex = 1;
        // A null token is written as SQL NULL, and getAll then leaves that order out.
        if (purchaseToken == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, purchaseToken);
        }
        _argIndex = 2;
        if (skuId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, skuId);
        }
        _argIndex = 3;
        if (channel == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, channel);
        }
        database.beginTransaction();
        try {
            // Updating an order that does not exist changes zero rows and raises no error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updatePurchaseTokenStatement.release(_stmt);
        }
    }

    @Override
    public List<PaymentOrderEntity> getAll() {
        // Rows with a NULL purchaseToken are left out, because a comparison with NULL is never
        // true. Results run from the largest createTime down.
        final String _sql = "select * from payment_order where purchaseToken <> \'\' order by createTime desc";
        // No arguments are bound, so the pooled query is acquired with a size of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStatusDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDesc");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
            final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
            final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "orderType");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
            // The list is presized to the row count; with no matching orders it comes back empty.
            final List<PaymentOrderEntity> _result = new ArrayList<PaymentOrderEntity>(_cursor.getCount());
            // Each row is mapped as in getShelfItem, but every row is kept instead of only the
            // first.
            while(_cursor.moveToNext()) {
                final PaymentOrderEntity _item;
                final String _tmpSkuId;
                _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpCoin;
                _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                final int _tmpPremium;
                _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                final double _tmpPrice;
                _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                final int _tmpCreateTime;
                _tmpCreateTime = _cursor.getInt(_cursorIndexOfCreateTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpStatusDesc;
                _tmpStatusDesc = _cursor.getString(_cursorIndexOfStatusDesc);
                final int _tmpExpiryTime;
                _tmpExpiryTime = _cursor.getInt(_cursorIndexOfExpiryTime);
                final String _tmpChannel;
                _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                final int _tmpOrderType;
                _tmpOrderType = _cursor.getInt(_cursorIndexOfOrderType);
                final String _tmpPurchaseToken;
                _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                _item = new PaymentOrderEntity(_tmpSkuId,_tmpId,_tmpCoin,_tmpPremium,_tmpPrice,_tmpCreateTime,_tmpStatus,_tmpStatusDesc,_tmpExpiryTime,_tmpChannel,_tmpOrderType,_tmpPurchaseToken);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when a row fails to
            // map.
            _cursor.close();
            _statement.release();
        }
    }
}
