/*
 * Holds the remote popup repository built on the API client and a local store over a new on-disk
 * database; the repository uses both.
 */
package app.useraction

import android.content.Context
import app.useraction.api.PopupRepository
import app.useraction.store.UserActionDatabaseHolder
import app.useraction.store.UserActionLocalStore
import com.elritix.common.network.ApiClient

class UserActionStore(context: Context, apiClient: ApiClient) {

    val remote: PopupRepository = PopupRepository(apiClient)

    val local: UserActionLocalStore =
        UserActionLocalStore(UserActionDatabaseHolder(context, false))
}
