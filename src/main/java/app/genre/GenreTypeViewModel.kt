/*
 * Fetches recommended genre tags for an optional genre id and publishes each outcome as a success
 * or error resource. reload and fetchGenres both start a new request, and the host disposes of its
 * subscription.
 */
package app.genre

import app.api.RecommendService
import app.base.DisposableHost
import app.book.model.Genre
import app.error.resolveError
import app.resource.Resource as ComponentResource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class GenreTypeViewModel(private val repository: RecommendService, private val genreId: Int?) : DisposableHost() {

  /**
   * Replays the latest resource to each new observer. Failures arrive as error resources, so this
   * class never sends an error or completion to the subject.
   */
  private val genreTypes = BehaviorSubject.create<ComponentResource<List<Genre>>>()

  fun reload() {
    fetchGenres()
  }

  fun observeGenreTypes(): Observable<ComponentResource<List<Genre>>> = genreTypes.hide()

  fun fetchGenres() {
    val subscribe = repository.getRecommendTags(genreId).map(GenreListMapper).onErrorReturn(GenreErrorMapper).subscribe { genreTypes.onNext(it) }
    addDisposable(subscribe)
  }


  object GenreListMapper : Function<List<Genre>, ComponentResource<List<Genre>>> {
    override fun apply(it: List<Genre>): ComponentResource<List<Genre>> = ComponentResource.success(it)
  }

  object GenreErrorMapper : Function<Throwable, ComponentResource<List<Genre>>> {
    override fun apply(it: Throwable): ComponentResource<List<Genre>> = ComponentResource.error(it.resolveError().code, it.resolveError().desc)
  }

}
