/*
 * Declares PopupAct calls: a streamed list, a one-shot list, a lookup and an unwrapped save.
 */
package app.api

import app.book.model.PopupAct
import io.reactivex.Single

/** 章节服务 */
interface ChapterService {

    fun getChapterList(id: Int): io.reactivex.Flowable<List<PopupAct>>
    fun getAllChapters(): Single<List<PopupAct>>
    /**
     * Maybe lets this lookup complete without emitting any item.
     */
    fun getChapter(id: Int): io.reactivex.Maybe<PopupAct>
    fun saveChapter(data: PopupAct)
}
