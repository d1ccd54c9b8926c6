/*
 * Sends the logged-in user's locally queued shelf additions and removals through compareShelf and,
 * once that completes, removes one local shelf entry. ShelfOp records are split by op code into
 * two book-id arrays. run blocks on the call and returns false after printing any error.
 */
package app.job

import app.api.BookShelfService
import app.book.model.ShelfOp
import app.service.ServiceLocator
import io.reactivex.functions.Action

class ReadProgressTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val repository = ServiceLocator.bookDetailRepository
        val shelfBooks = repository.getShelfBooksLocal()
        // Returning here also guarantees ReadProgressRunnable a non-empty list for last().
        if (shelfBooks.isEmpty()) {
            return true
        }

        val adds = mutableListOf<Int>()
        val removes = mutableListOf<Int>()
        // op 0 marks an added book, op 1 a removed one
        for (p in shelfBooks) {
            when (p.op) {
                0 -> {
                    adds.add(p.bookId)
                }
                1 -> {
                    removes.add(p.bookId)
                }
            }
        }

        val error = repository
                .compareShelf(adds.toIntArray(), removes.toIntArray())
                .doOnComplete(ReadProgressRunnable(repository, shelfBooks)).blockingGet()

        if (error != null) {
            error.printStackTrace()
            return false
        }

        return true
    }


    class ReadProgressRunnable(
            private val bookService: BookShelfService,
            private val shelfBooks: List<ShelfOp>
    ) : Action {

        override fun run() {
            // Uses the last ShelfOp's own id, not its bookId, and runs only after compareShelf
            // completes without error.
            bookService.removeFromShelf(shelfBooks.last().id.toInt())
        }
    }
}
