/*
 * Uploads the logged-in user's local shelf groups and clears the local shelf once both uploads
 * succeed. Groups with a positive chapterId and readTime go to removeShelfBooks as
 * bookId_chapterId_readTime strings, and the rest go to addShelfBooks as book ids. The two calls
 * are zipped, and run blocks on them and returns false after printing any error.
 */
package app.job

import app.api.BookShelfService
import app.book.model.Message2
import app.service.ServiceLocator
import io.reactivex.functions.Consumer
import io.reactivex.Single

class SimpleDeleteTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val repository = ServiceLocator.bookDetailRepository
        val shelfGroups = repository.getShelfGroupsLocal()

        val alos = mutableListOf<String>()
        val ids = mutableListOf<String>()

        for (p in shelfGroups) {
            if (p.chapterId > 0 && p.readTime > 0) {
                alos.add("${p.bookId}_${p.chapterId}_${p.readTime}")
            } else {
                ids.add(p.bookId.toString())
            }
        }

        // With nothing to send, a ready Message2(0, "") stands in so both sources still emit.
        val delete = if (alos.isEmpty()) Single.just(Message2(0, "")) else repository.removeShelfBooks(
                alos)
        val add = if (ids.isEmpty()) Single.just(Message2(0, "")) else repository.addShelfBooks(ids)

        // If either call fails, zip fails, SimpleCacheClearer is skipped and the local shelf stays
        // as it was.
        val error = Single.zip(delete, add, SimpleDeleteCombiner)
                .doOnSuccess(SimpleCacheClearer(repository)).ignoreElement().blockingGet()

        if (error != null) {
            error.printStackTrace()
            return false
        }
        return true
    }

    // Passes on only the second response
    object SimpleDeleteCombiner : io.reactivex.functions.BiFunction<Message2, Message2, Message2> {
        override fun apply(message: Message2, deleteMsg: Message2): Message2 {
            return pickDeleteMsg(message, deleteMsg)
        }

        private fun pickDeleteMsg(message: Message2, deleteMsg: Message2): Message2 {
            return deleteMsg
        }
    }

    class SimpleCacheClearer(
            private val bookDetailRepository: BookShelfService
    ) : Consumer<Message2> {

        override fun accept(m: Message2) {
            // The zipped response is not inspected, so any successful pair clears the shelf.
            bookDetailRepository.clearShelf()
        }
    }

}
