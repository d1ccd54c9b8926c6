/*
 * Stores one row per dialog id with its last show time in seconds.
 */
package app.useraction.store.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_action_dialog")
data class UserActionDialogTimeEntity(
    @PrimaryKey
    val id: Int = 0,
    val showTime: Int = 0,
)
