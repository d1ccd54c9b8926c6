/*
 * Declares Retrofit endpoints that fetch all popup dialog data, or the details for one popup
 * position, as RxJava Singles.
 */
package com.elritix.data.useraction.network

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("v1/popup.all")
    fun getUserActionDialogData(): Single<UserActionDialogDataModel>

    /**
     * The position is sent as the pop_position query, and the response is parsed as a map of
     * string keys to detail models.
     */
    @GET("v1/popup.report")
    fun getUserActionDialogPageData(@Query("pop_position") popPosition: String): Single<Map<String, UserActionPopActionDetailModel>>
}
