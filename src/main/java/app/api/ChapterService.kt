package app.api

import app.book.model.PopupAct
import k.a.u_2

/** 章节服务 */
interface ChapterService {

    /**
     * Takes an id, while getAllChapters takes none.
     */
    fun getChapterList(id: Int): k.a.f_2<List<PopupAct>>
    fun getAllChapters(): u_2<List<PopupAct>>
    fun getChapter(id: Int): k.a.k_2<PopupAct>
    /**
     * Returns nothing, so the caller gets no value back from the save.
     */
    fun saveChapter(data: PopupAct)
}
