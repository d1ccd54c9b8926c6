/*
 * Fetches recommend tags for genreId, which may be null, and publishes the result as a Resource
 * through genres. Each refresh starts another fetch. A failure becomes an error Resource holding
 * the resolved code and description.
 */
package app.ui.genre

import android.annotation.SuppressLint
import app.api.RecommendService
import app.book.model.Genre
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class GenreViewModel(private val repository: RecommendService, private val genreId: Int?) : BaseViewModel() {

    /**
     * The BehaviorSubject hands the latest Resource to observers that subscribe after a fetch has
     * finished.
     */
    private val genreSubject: BehaviorSubject<Resource<List<Genre>>> = BehaviorSubject.create()
    val genres = genreSubject.hide()

    fun refresh() {
        fetchGenres()
    }

    @SuppressLint("CheckResult")
    private fun fetchGenres() {
        val disposable = repository.getRecommendTags(genreId)
            .map(Resource.ResourceCreator::success)
            .onErrorReturn { Resource.error(it.resolveError().code, it.resolveError().desc) }
            .subscribe(genreSubject::onNext)

        addDisposable(disposable)
    }
}
