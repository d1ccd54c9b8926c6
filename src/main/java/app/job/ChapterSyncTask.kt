/*
 * Pushes the logged-in user's locally queued shelf additions and removals, then batch-loads shelf
 * data for the ids the server returns. ShelfOp records are split by op code into two book-id
 * arrays for getShelfIdSet. A non-empty id set then flows through ChapterIdLoader and
 * ProgressReporter. run blocks on the whole chain and returns false only if it failed.
 */
package app.job

import app.api.BookShelfService
import app.book.model.ShelfOp
import app.service.ServiceLocator
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.SingleSource

class ChapterSyncTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val repository = ServiceLocator.bookDetailRepository

        val shelfBooks = repository.getShelfBooksLocal()

        val adds = mutableListOf<Int>()
        val removes = mutableListOf<Int>()

        // op 0 marks an added book, op 1 a removed one
        for (p in shelfBooks) {
            // Op codes other than 0 and 1 match no branch and are sent in neither array.
            when (p.op) {
                0 -> {
                    adds.add(p.bookId)
                }
                1 -> {
                    removes.add(p.bookId)
                }
            }
        }

        val ids = repository
                .getShelfIdSet(adds.toIntArray(), removes.toIntArray())
        // An empty set stops the chain at the filter, so no batch call is made and the run still
        // succeeds.
        val error = ids.filter(NonEmptySetFilter)
                .flatMapSingleElement(ChapterIdLoader(repository))
                .doOnSuccess(ProgressReporter(shelfBooks, repository))
                .ignoreElement().blockingGet()

        if (error != null) {
            return false
        }
        return true
    }

    object NonEmptySetFilter : Predicate<Set<Int>> {
        override fun test(set: Set<Int>): Boolean = set.isNotEmpty()
    }

    class ProgressReporter(
            private val shelfBooks: List<ShelfOp>,
            private val bookDetailRepository: BookShelfService
    ) : Consumer<List<Int>> {

        override fun accept(t: List<Int>) {
            if (!shelfBooks.isEmpty()) {
                // Removes the local entry by the last ShelfOp's own id, not its bookId, and only
                // after the batch load has succeeded.
                bookDetailRepository.removeFromShelf(shelfBooks.last().id.toInt())
            }
        }
    }

    class ChapterIdLoader(
            private val repository: BookShelfService
    ) : Function<Set<Int>, SingleSource<out List<Int>>> {

        override fun apply(t: Set<Int>): SingleSource<out List<Int>> {
            return repository.getBookBatchShelf(t.toIntArray())

        }
    }
}
