/*
 * View model for the recommend screen; it holds the download service, imported under the alias
 * UserRepository.
 */
package app.bookstore.recommend

import app.api.DownloadService as UserRepository
import app.viewmodel.BaseViewModel

class RecommendViewModel(
        private val repository: UserRepository
) : BaseViewModel() {

    fun clearData() {

    }

}
