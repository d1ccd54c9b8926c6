/*
 * Presenter taking a DownloadService and holding a BehaviorSubject typed for a list of user
 * profiles.
 */
package app.auth

import app.api.DownloadService
import app.book.model.UserProfile as User
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class UserListPresenter (private val repo: DownloadService) :BaseViewModel(){

    private  val userlist = BehaviorSubject.create<List<User>>()

}
