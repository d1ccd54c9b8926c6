/*
 * Room data-access object for payment_orders, where each row is addressed by skuId with channel.
 * The targetId argument maps to skuId and type maps to channel.
 */
package app.book.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.PaymentOrderEntity

@Dao
interface ShelfDao {

    /**
     * Replaces any row that shares the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: PaymentOrderEntity)

    /**
     * Deletes every row that matches both skuId and channel.
     */
    @Query("DELETE FROM payment_orders WHERE skuId = :targetId AND channel = :type")
    fun removeShelfItem(targetId: String, type: String)

    /**
     * Returns null when no row matches, and LIMIT 1 keeps only the first.
     */
    @Query("SELECT * FROM payment_orders WHERE skuId = :targetId AND channel = :type LIMIT 1")
    fun getShelfItem(targetId: String, type: String): PaymentOrderEntity?

    @Query("SELECT * FROM payment_orders ORDER BY createdAt DESC")
    fun getAll(): List<PaymentOrderEntity>

    /**
     * value is written to status on every row matching skuId and channel.
     */
    @Query("UPDATE payment_orders SET status = :value WHERE skuId = :targetId AND channel = :type")
    fun updateShelf(targetId: String, type: String, value: String)
}
