/*
 * Wraps the DAO with rules for dialog show times: an initial record with time 0 is added only when
 * missing, nonzero times overwrite, and old records are pruned by age.
 */
package app.useraction.store

import app.useraction.store.entity.UserActionDialogTimeEntity
import io.reactivex.Flowable

class UserActionLocalStore(private val holder: UserActionDatabaseHolder) {

    fun clearDialogTimes(clearAll: Boolean) {
        if (clearAll) {
            holder.database.actionDao.deleteAll()
        } else {
            // Drops records older than 30 days.
            val time = (System.currentTimeMillis() / 1000L - 60 * 60 * 24 * 30).toInt()
            // 30 days is 2_592_000 seconds, so with now at 3_000_000 seconds the cutoff is
            // 408_000.
            holder.database.actionDao.deleteBefore(time)
        }
    }

    fun observeDialogTime(dialogId: Int): Flowable<UserActionDialogTimeEntity> {
        return holder.database.actionDao.observeById(dialogId)
    }

    // A show time of 0 only creates the record if none exists yet.
    fun saveDialogTime(dialogId: Int, showTime: Int) {
        if (showTime == 0) {
            if (holder.database.actionDao.findById(dialogId) == null) {
                holder.database.actionDao.insert(
                    UserActionDialogTimeEntity(id = dialogId, showTime = showTime)
                )
            }
        } else {
            // REPLACE on the primary key overwrites any earlier time for this dialog.
            holder.database.actionDao.insert(
                UserActionDialogTimeEntity(id = dialogId, showTime = showTime)
            )
        }
    }
}
