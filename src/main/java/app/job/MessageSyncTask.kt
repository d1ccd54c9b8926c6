package app.job

import app.api.BookShelfService
import app.book.model.Message
import app.service.ServiceLocator
import k.a.e0.g_2
import k.a.e0.j_2
import k.a.e0.l_2
import k.a.u_2
import k.a.y

class MessageSyncTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val repository = ServiceLocator.bookDetailRepository
        val shelfGroups = repository.shelfGroupsLocal

        val alos = mutableListOf<String>()
        val ids = mutableListOf<String>()

        for (shelfGroup in shelfGroups) {
            // Books with both a chapter and a read time are sent as progress entries, e.g. book
            // 12, chapter 3, time 1700 gives "12_3_1700"; the rest go by id only.
            if (shelfGroup.chapterId > 0 && shelfGroup.readTime > 0) {
                alos.add("${shelfGroup.bookId}_${shelfGroup.chapterId}_${shelfGroup.readTime}")
            } else {
                ids.add(shelfGroup.bookId.toString())
            }
        }

        // An empty list becomes a ready Message(0, "") instead of a server call, so the combine
        // still gets two values.
        val delete = if (alos.isEmpty()) u_2.t(Message(0, "")) else repository.removeShelfBooks(
                alos)
        val add = if (ids.isEmpty()) u_2.t(Message(0, "")) else repository.addShelfBooks(ids)

        // The shelf cache is cleared once the shelf ids arrive, before the empty-set filter, so it
        // is cleared even when no ids come back.
        val error = u_2.G(delete, add, DeleteCombiner)
                .p(IdSetLoader(repository))
                .l(CacheClearer(repository))
                .o(NonEmptyFilter)
                .g(PendingIdLoader(repository)).s().d()

        // A non-null result means the chain failed.
        if (error != null) {
            error.printStackTrace()
            return false
        }
        return true
    }

    // Passes on only the second response
    object DeleteCombiner : k.a.e0.c<Message, Message, Message> {
        override fun apply(message: Message, deleteMsg: Message): Message {
            return pickDeleteMsg(message, deleteMsg)
        }

        private fun pickDeleteMsg(message: Message, deleteMsg: Message): Message {
            return deleteMsg
        }
    }

    class IdSetLoader(
            private val bookDetailRepository: BookShelfService
    ) : j_2<Message, y<out Set<Int>>> {

        override fun apply(m: Message): y<out Set<Int>> {
            return bookDetailRepository.getShelfIds("0")
        }
    }

    class CacheClearer(
            private val bookDetailRepository: BookShelfService
    ) : g_2<Set<Int>> {

        override fun accept(ids: Set<Int>) {
            bookDetailRepository.clearShelf()
        }
    }


    class PendingIdLoader(
            private val bookDetailRepository: BookShelfService
    ) : j_2<Set<Int>, y<out List<Int>>> {

        override fun apply(u: Set<Int>): y<out List<Int>> {
            return bookDetailRepository.getBookBatchShelf(u.toIntArray(), false)
        }
    }

    /**
     * Stops the chain on an empty id set, so PendingIdLoader is never called with an empty array.
     */
    object NonEmptyFilter : l_2<Set<Int>> {
        override fun test(set: Set<Int>): Boolean = set.isNotEmpty()
    }

}
