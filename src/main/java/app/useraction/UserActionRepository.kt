/*
 * Serves popup data by pairing a remote source with a local table of dialog show times. Remote
 * replies go through the shared error transformer before mapping to domain models; show times are
 * observed as a live stream, stored as whole seconds, and pruned on demand.
 */
package app.useraction

import app.popup.PopupApi
import app.popup.model.UserActionDialogData
import app.popup.model.UserActionDialogTime
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class UserActionRepository(private val store: UserActionStore) : PopupApi {

    override fun loadActions(popPosition: String): Single<Map<String, UserActionPopDetail>> {
        return store.remote.fetchPopupReport(popPosition)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(UserActionPopMapMapper)
    }

    override fun loadDialogData(): Single<UserActionDialogData> {
        return store.remote.fetchPopupAll()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(UserActionDialogMapper)
    }

    override fun observeShowTime(dialogId: Int): Flowable<UserActionDialogTime> {
        return store.local.observeDialogTime(dialogId)
            // Makes sure a record exists so that the query has something to emit.
            .doOnSubscribe {
                // A time of 0 only inserts when no row exists, so a stored show time survives.
                store.local.saveDialogTime(dialogId, 0)
            }
            .map(UserActionEntityMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun saveShowTime(dialogId: Int) {
        store.local.saveDialogTime(dialogId, (System.currentTimeMillis() / 1000L).toInt())
    }

    override fun setPopupEnabled(enabled: Boolean) {
        // true removes every record; false removes only records older than 30 days.
        store.local.clearDialogTimes(enabled)
    }
}
