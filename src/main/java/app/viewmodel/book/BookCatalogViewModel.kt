/*
 * Holds a book's chapter catalog and downloads a batch of VIP chapters from it. fetchCatalog
 * caches the catalog in a BehaviorSubject, and downloadChapters reads that cached value, so it
 * picks nothing until a load has succeeded. Outcomes go to a PublishSubject as Resource values,
 * which only current observers receive.
 */
package app.viewmodel.book

import app.api.BookShelfService
import app.book.model.Chapter
import app.book.model.ChapterBatch
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BookCatalogViewModel(
        private val bookId: Int,
        private val bookRepo: BookShelfService
    ) : BaseViewModel() {

    private val catalogSubject = BehaviorSubject.create<List<Chapter>>()
    private val resultSubject = PublishSubject.create<Resource<Any>>()
    /**
     * Holds the last selection made by downloadChapters, set even when it is empty; it can be read
     * from outside but written only here.
     */
    var selectedIds = intArrayOf()
        private set

    fun reload() {
        fetchCatalog()
    }

    fun downloadChapters(startIndex: Int, count: Int) {
        // The shelf item's chapterIds become the set of ids to skip while picking.
        bookRepo.getShelfItem(bookId)
            .map(ChapterBatch::chapterIds)
            .map { excludedIds ->
                catalogSubject.value
                    .orEmpty()
                    .pickChapterIds(startIndex, count, excludedIds.toSet())
            }
            // An empty selection reports an empty result and stops the chain
            .filter {
                val isEmpty = it.isEmpty()
                if (isEmpty) resultSubject.onNext(Resource.empty())
                selectedIds = it
                !isEmpty
            }
            .flatMapCompletable { ids ->
                bookRepo.showShelfBooks(bookId, ids)
            }
            .doOnComplete {
                resultSubject.onNext(Resource.loading())
            }
            .doOnError {
                resultSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
            }
            .subscribe()
            .let(::addDisposable)
    }

    private fun fetchCatalog() {
        bookRepo.getShelfBooks(bookId, refresh = false).doOnSuccess(catalogSubject::onNext)
            .subscribe()
            .let(::addDisposable)
    }

    // Collects up to count ids of VIP chapters from startIndex on, skipping the excluded ids
    private fun List<Chapter>.pickChapterIds(startIndex: Int, count: Int, excludedIds: Set<Int>): IntArray {
        // A linked set keeps the scan order and drops repeated ids, so a duplicate id counts only
        // once toward count.
        val result = linkedSetOf<Int>()
        var index = 0
        // Stops once count ids are found or the list ends. For example, startIndex 2 and count 2
        // over vip flags [1,0,1,1,1] with nothing excluded picks the chapters at indices 2 and 3.
        // A count of zero, or a startIndex at or past the end, yields an empty array.
        while (result.size < count && startIndex + index < size) {
            val chapter = get(startIndex + index)
            if (chapter.vip == 1 && !excludedIds.contains(chapter.id)) {
                result.add(chapter.id)
            }
            index ++
        }
        return result.toIntArray()
    }

    fun getCatalogObservable(): Observable<List<Chapter>> = catalogSubject.hide()

    fun getResultObservable(): Observable<Resource<Any>> = resultSubject.hide()
}
