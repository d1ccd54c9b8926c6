/*
 * Uploads the logged-in user's local shelf groups, then refreshes the shelf from the server.
 * Groups with reading progress go to removeShelfBooks as encoded strings, and the rest go to
 * addShelfBooks as book ids. Both calls are joined by Single.zip. After that, IdSetLoader fetches
 * shelf ids, CacheClearer wipes the local shelf, and PendingIdLoader batch-loads a non-empty id
 * set. run blocks on the chain and returns false after printing any error.
 */
package app.job

import app.api.BookShelfService
import app.book.model.Message2
import app.service.ServiceLocator
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Single
import io.reactivex.SingleSource

class MessageSyncTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val repository = ServiceLocator.bookDetailRepository
        val shelfGroups = repository.getShelfGroupsLocal()

        val alos = mutableListOf<String>()
        val ids = mutableListOf<String>()

        for (shelfGroup in shelfGroups) {
            if (shelfGroup.chapterId > 0 && shelfGroup.readTime > 0) {
                // chapterId and readTime must both be positive; for example, book 12, chapter 345
                // and readTime 1700 give "12_345_1700".
                alos.add("${shelfGroup.bookId}_${shelfGroup.chapterId}_${shelfGroup.readTime}")
            } else {
                ids.add(shelfGroup.bookId.toString())
            }
        }

        // An empty list becomes a ready Message2(0, "") instead of a server call, so the combine
        // still gets two values.
        val delete = if (alos.isEmpty()) Single.just(Message2(0, "")) else repository.removeShelfBooks(
                alos)
        val add = if (ids.isEmpty()) Single.just(Message2(0, "")) else repository.addShelfBooks(ids)

        // zip fails if either call fails, so one failed upload fails the whole run.
        val error = Single.zip(delete, add, DeleteCombiner)
                .flatMap(IdSetLoader(repository))
                .doOnSuccess(CacheClearer(repository))
                .filter(NonEmptyFilter)
                .flatMapSingle(PendingIdLoader(repository)).ignoreElement().blockingGet()

        if (error != null) {
            error.printStackTrace()
            return false
        }
        return true
    }

    // Passes on only the second response
    object DeleteCombiner : io.reactivex.functions.BiFunction<Message2, Message2, Message2> {
        override fun apply(message: Message2, deleteMsg: Message2): Message2 {
            return pickDeleteMsg(message, deleteMsg)
        }

        private fun pickDeleteMsg(message: Message2, deleteMsg: Message2): Message2 {
            return deleteMsg
        }
    }

    class IdSetLoader(
            private val bookDetailRepository: BookShelfService
    ) : Function<Message2, SingleSource<out Set<Int>>> {

        override fun apply(m: Message2): SingleSource<out Set<Int>> {
            // The zipped response is ignored, and the ids are always requested with "0".
            return bookDetailRepository.getShelfIds("0")
        }
    }

    class CacheClearer(
            private val bookDetailRepository: BookShelfService
    ) : Consumer<Set<Int>> {

        override fun accept(ids: Set<Int>) {
            // This runs before the non-empty filter, so the local shelf is cleared even when the
            // server returns no ids.
            bookDetailRepository.clearShelf()
        }
    }


    class PendingIdLoader(
            private val bookDetailRepository: BookShelfService
    ) : Function<Set<Int>, SingleSource<out List<Int>>> {

        override fun apply(u: Set<Int>): SingleSource<out List<Int>> {
            return bookDetailRepository.getBookBatchShelf(u.toIntArray(), false)
        }
    }

    object NonEmptyFilter : Predicate<Set<Int>> {
        override fun test(set: Set<Int>): Boolean = set.isNotEmpty()
    }

}
