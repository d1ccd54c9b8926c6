package app.book.store

import app.api.RecommendService
import app.base.DisposableHost
import io.reactivex.subjects.PublishSubject
import k.a.l0.a
import k.a.o_2

/**
 * ViewModel for store list of given id
 */
internal class BookStoreViewModel(
    private val repository: RecommendService,
    private val id: String,
    private val limit: Int
) : DisposableHost() {

    private val stateSubject = a.V<PageState2>()

    private val titleSubject = a.V<String>()

    private val reloadSubject = PublishSubject.V<Int>()


    /**
     * Subscribes before anything can call reload(); a PublishSubject does not replay earlier
     * values.
     */
    init {
        load()
    }

    override fun reload() {
        reloadSubject.onNext(0)
    }

    fun observeState(): o_2<PageState2> = stateSubject.t()

    private fun load() {
        addDisposable(reloadSubject
                .o {
                    this.repository.getRecommendInfo(id, limit)
                            .u { storeList ->
                                if (storeList.displayName.isNotEmpty()) {
                                    // An empty displayName leaves the last title unchanged.
                                    titleSubject.onNext(storeList.displayName)
                                }
                                // Empty only when the trigger is 0 and there are no books;
                                // reload() always sends 0.
                                if (it != 0 || !storeList.books.isEmpty())
                                    PageState2.Success(storeList) else PageState2.Empty
                            }
                            .x(StoreErrorMapper)
                }
                .H(PageState2.Idle)
                .h(stateSubject::onNext)
                .I())
    }

    fun observeTitle(): o_2<String> = titleSubject.t()
}
