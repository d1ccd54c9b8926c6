package app.job

import app.api.BookShelfService
import app.book.model.ShelfOp
import app.service.ServiceLocator
import k.a.e0.g_2
import k.a.e0.j_2
import k.a.e0.l_2
import k.a.y

class ChapterSyncTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val repository = ServiceLocator.bookDetailRepository

        val shelfBooks = repository.shelfBooksLocal

        val adds = mutableListOf<Int>()
        val removes = mutableListOf<Int>()

        // op 0 marks an added book, op 1 a removed one
        for (p in shelfBooks) {
            // Ops other than 0 and 1 are ignored and go to neither list.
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
        // An empty id set ends the chain here, so no batch request is made and nothing is removed
        // from the shelf.
        val error = ids.o(NonEmptySetFilter)
                .g(ChapterIdLoader(repository))
                .l(ProgressReporter(shelfBooks, repository))
                .s().d()

        // Unlike the other tasks, the error is not printed.
        if (error != null) {
            return false
        }
        return true
    }

    object NonEmptySetFilter : l_2<Set<Int>> {
        override fun test(set: Set<Int>): Boolean = set.isNotEmpty()
    }

    class ProgressReporter(
            private val shelfBooks: List<ShelfOp>,
            private val bookDetailRepository: BookShelfService
    ) : g_2<List<Int>> {

        override fun accept(t: List<Int>) {
            // Guards last(), which throws on an empty list; only the last op's id is removed.
            if (!shelfBooks.isEmpty()) {
                bookDetailRepository.removeFromShelf(shelfBooks.last().id.toInt())
            }
        }
    }

    class ChapterIdLoader(
            private val repository: BookShelfService
    ) : j_2<Set<Int>, y<out List<Int>>> {

        override fun apply(t: Set<Int>): y<out List<Int>> {
            return repository.getBookBatchShelf(t.toIntArray())

        }
    }
}
