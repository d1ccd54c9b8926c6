/*
 * Creates ApiService once per repository from the given ApiClient and returns its Single calls as
 * they are. It adds no threading or error handling, so subscribers choose both.
 */
package app.useraction.api

import com.elritix.common.network.ApiClient
import com.elritix.data.useraction.network.ApiService
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single

/**
 * The user-action popup calls (v1/popup.all, v1/popup.report), made through the shared ApiClient.
 */
class PopupRepository(client: ApiClient) {

    private val api = client.createService(ApiService::class.java)

    fun fetchPopupAll(): Single<UserActionDialogDataModel> = api.getUserActionDialogData()

    /**
     * popPosition is passed through unchanged.
     */
    fun fetchPopupReport(popPosition: String): Single<Map<String, UserActionPopActionDetailModel>> =
        api.getUserActionDialogPageData(popPosition)
}
