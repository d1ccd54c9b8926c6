package app.book.selection

import app.api.RecommendService
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import k.a.l0.a
import k.a.o_2

internal class BookSelectionViewModel(
    private val repository: RecommendService
) : BaseViewModel() {
    private val selectionSubject = a.V<BookSelectionState>()

    private val reloadSubject = PublishSubject.V<Int>()

    /**
     * Subscribes in init so values sent by reload() or requestPage() are not missed.
     */
    init {
        load()
    }

    override fun reload() {
        reloadSubject.onNext(0)
    }

    fun observeSelection(): o_2<BookSelectionState> = selectionSubject.t()

    fun requestPage(page: Int) {
        reloadSubject.onNext(page)
    }

    private fun load() {
        addDisposable(
            reloadSubject
                .o {
                    // The pushed value is the page; reload() always asks for page 0.
                    repository.getBookTopic(it)
                        .u { items ->
                            if (it != 0 || !items.isEmpty())
                                BookSelectionState.Success(items) else BookSelectionState.Empty
                        }
                        .x(BookSelectionErrorMapper)
                }
                .H(BookSelectionState.Idle)
                .h(selectionSubject::onNext)
                .I()
        )
    }
}
