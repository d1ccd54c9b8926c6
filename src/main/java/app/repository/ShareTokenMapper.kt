/*
 * Converts a ShareTokenInfoModel into a domain ShareTokenInfo through toShareTokenInfo;
 * SettingsRepository.getAccountDetail applies it.
 */
package app.repository

import app.book.model.ShareTokenInfo
import app.data.mapper.toShareTokenInfo
import com.elritix.data.network.model.ShareTokenInfoModel
import io.reactivex.functions.Function

object ShareTokenMapper : Function<ShareTokenInfoModel, ShareTokenInfo> {
    override fun apply(it: ShareTokenInfoModel): ShareTokenInfo {
        return it.toShareTokenInfo()
    }

}
