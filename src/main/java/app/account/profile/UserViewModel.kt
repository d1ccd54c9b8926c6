/*
 * View model that holds a DownloadService and declares no members.
 */
package app.account.profile

import app.api.DownloadService
import app.viewmodel.BaseViewModel

class UserViewModel(private val repository: DownloadService) : BaseViewModel()
