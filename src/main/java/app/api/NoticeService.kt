/*
 * Declares a Flowable stream of ThemeConfig lists and a Completable clear.
 */
package app.api

import app.book.model.ThemeConfig

/** 通知 / 公告服务 */
interface NoticeService {

    fun getNoticeList(): io.reactivex.Flowable<List<ThemeConfig>>
    fun clearNotice(): io.reactivex.Completable
}
