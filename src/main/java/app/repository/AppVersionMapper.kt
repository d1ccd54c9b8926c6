/*
 * Converts an AppVersionModel from the network into a domain ContentVersion through toAppVersion,
 * as a stateless RxJava Function.
 */
package app.repository

import app.book.model.ContentVersion
import app.data.mapper.toAppVersion
import com.elritix.data.network.model.AppVersionModel
import io.reactivex.functions.Function

object AppVersionMapper : Function<AppVersionModel, ContentVersion> {
    override fun apply(it: AppVersionModel): ContentVersion {
        return it.toAppVersion()
    }

}
