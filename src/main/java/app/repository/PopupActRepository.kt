/*
 * Keeps popup acts in a local store of reading-session entities and refreshes them from a remote
 * list. getAllChapters fetches the remote list, replaces the local entities with it, and returns
 * the mapped list. getChapterList streams those local entities as domain acts. getChapter takes a
 * single snapshot of that stream, and saveChapter writes one act in the background.
 */
package app.repository

import app.api.ChapterService
import app.book.model.PopupAct
import app.data.entity.PopupActEntity
import app.data.mapper.toDomainPopupAct
import app.data.mapper.toEntityPopupAct
import app.data.mapper.toEntityPopupActFromDomain
import app.data.mapper.toPopupAct
import com.elritix.data.CoreStore
import com.elritix.data.network.model.PopupActListModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class PopupActRepository(
    private val store: CoreStore
) : ChapterService {

    override fun getChapterList(bookId: Int): Flowable<List<PopupAct>> =
        store.getLocal().observeReadingSessions(bookId)
            .map(LocalPopupActMapper)

    override fun getAllChapters(): Single<List<PopupAct>> =
        store.getRemote().getPopupActs()
            // Cache the fetched acts locally before handing them out
            .doOnSuccess { model ->
                store.getLocal().replaceReadingSessions(model.list.map { it.toEntityPopupAct() })
            }
            .map(PopupActListMapper)

    /**
     * The id is passed to getChapterList as its bookId. Only the first emitted list is used, so
     * later local changes are not seen, and an empty list completes without a value.
     */
    override fun getChapter(mobileUserId: Int): Maybe<PopupAct> =
        getChapterList(mobileUserId).firstElement().flatMap(FirstPopupActMapper)

    override fun saveChapter(chapter: PopupAct) {
        // The update runs on the IO scheduler and the method returns at once, so the caller gets
        // no completion or error signal.
        Completable
            .fromAction { store.getLocal().updateReadingSession(chapter.toEntityPopupActFromDomain()) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    object LocalPopupActMapper : Function<List<PopupActEntity>, List<PopupAct>> {
        override fun apply(source: List<PopupActEntity>): List<PopupAct> =
            source.map { it.toDomainPopupAct() }
    }

    object PopupActListMapper : Function<PopupActListModel, List<PopupAct>> {
        override fun apply(model: PopupActListModel): List<PopupAct> =
            model.list.map { it.toPopupAct() }
    }

    /**
     * Returns a Maybe instead of mapping directly so that flatMap can turn an empty list into an
     * empty result rather than a missing element.
     */
    object FirstPopupActMapper : Function<List<PopupAct>, Maybe<PopupAct>> {
        override fun apply(list: List<PopupAct>): Maybe<PopupAct> =
            if (list.isEmpty()) Maybe.empty() else Maybe.just(list.first())
    }
}
