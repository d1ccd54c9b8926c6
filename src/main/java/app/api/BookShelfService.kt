package app.api

import app.book.model.Book
import app.book.model.BatchSubscribeCount
import app.book.model.BatchSubscribeInfo
import app.book.model.BookAndExtension
import app.book.model.BookExtension
import app.book.model.Chapter
import app.book.model.ChapterBatch
import app.book.model.ChapterDetail
import app.book.model.ChapterSubscribeInfo
import app.book.model.FanRanksList
import app.book.model.FinishResult
import app.book.model.HistoryOp
import app.book.model.Message2
import app.book.model.Pagination
import app.book.model.ReadLog
import app.book.model.ReadLogItem
import app.book.model.RewardTopThree
import app.book.model.ShelfOp
import k.a.u_2

/** 书架核心服务 */
interface BookShelfService {

    fun removeFromShelf(id: Int)
    fun getShelfSummary(): u_2<BatchSubscribeCount>
    fun getShelfPage(page: Int, size: Int): u_2<ChapterSubscribeInfo>
    /**
     * from comes before to; both are Int, so reversed arguments still compile.
     */
    fun moveShelfItem(from: Int, to: Int): k.a.a
    /**
     * refresh has no default and must always be given.
     */
    fun getShelfBooks(page: Int, refresh: Boolean): u_2<List<Chapter>>
    fun deleteShelfGroup(gid: Int): k.a.a
    fun addShelfBooks(ids: List<String>): u_2<Message2>
    /**
     * userId is a String here, but an Int in getShelfSetting and getShelfHistory.
     */
    fun getShelfIds(userId: String): u_2<Set<Int>>
    fun getShelfItem(id: Int): u_2<ChapterBatch>
    fun clearShelfCache(gid: Int)
    fun getShelfGroup(gid: Int): u_2<BookAndExtension>
    fun renameShelfGroup(gid: Int, name: String): u_2<Message2>
    /**
     * forceRefresh defaults to true, the opposite of getBook's default, so leaving it out forces a
     * refresh.
     */
    fun getBookBatchShelf(id: IntArray, forceRefresh: Boolean = true): u_2<List<Int>>
    fun syncShelf(gid: Int): k.a.a
    fun removeShelfBooks(ids: List<String>): u_2<Message2>
    fun getShelfStatus(gid: Int): u_2<FanRanksList>
    fun getShelfSetting(userId: Int): u_2<ReadLog>
    fun hideShelfBooks(gid: Int, ids: IntArray): k.a.a
    fun showShelfBooks(gid: Int, ids: IntArray): k.a.a
    /**
     * order is nullable but has no default, so callers must pass it, even as null.
     */
    fun updateShelfItem(id: Int, gid: Int, name: String, id2: Int, order: Int?)
    fun getShelfHistory(userId: Int): k.a.f_2<BookExtension>
    /**
     * progressMap is keyed by String with Int values.
     */
    fun updateShelfProgress(userId: Int, id: Int, progressMap: Map<String, Int>): k.a.a

    fun getShelfGroups(): k.a.f_2<List<BookAndExtension>>
    fun getShelfBookInfo(bookId: Int): u_2<RewardTopThree>
    fun isShelfBookFinished(bookId: Int): u_2<Boolean>
    fun getShelfOrder(shelfId: Int): k.a.f_2<Set<String>>
    /**
     * forceRefresh defaults to false, so callers leaving it out do not force a refresh.
     */
    fun getBook(bookId: Int, forceRefresh: Boolean = false): u_2<Book>
    fun getShelfBookList(shelfId: Int): k.a.f_2<ChapterBatch>
    /**
     * chapterId is an IntArray, so several chapter ids go in one call.
     */
    fun getShelfBookStatus(bookId: Int, chapterId: IntArray): u_2<BatchSubscribeInfo>
    fun removeShelfSubscription(bookId: Int)
    fun updateShelfSubscription(bookId: Int, autoBuy: Boolean)
    fun listShelfSubscriptions(): k.a.f_2<List<BookAndExtension>>
    fun updateShelfExtension(bookId: Int, display: Int)
    fun pinShelfBook(bookId: Int)
    fun unpinShelfBook(bookId: Int)

    fun getShelfBookAll(): k.a.f_2<List<BookAndExtension>>
    fun moveBookToGroup(bookId: Int, groupId: Int): k.a.a
    fun setShelfOrder(shelfId: Int, order: Int)

    /**
     * loading defaults to false; viewport has no default.
     */
    fun getChapterDetail(bookId: Int, chapterId: Int, viewport: Boolean, loading: Boolean = false): u_2<ChapterDetail>
    fun getShelfReadProgress(bookId: Int, chapterId: Int): u_2<Map<String, Int>>

    fun clearShelf()
    fun getShelfBookPage(page: Int, size: Int, refresh: Boolean): u_2<FinishResult>
    /**
     * Same as getChapterDetail plus download, which also defaults to false.
     */
    fun getChapterDetailNew(bookId: Int, chapterId: Int, viewport: Boolean, loading: Boolean = false, download: Boolean = false): u_2<ChapterDetail>
    /**
     * Two IntArrays in the order localChapterId, bookId; swapping them still compiles.
     */
    fun compareShelf(localChapterId: IntArray, bookId: IntArray): k.a.a
    fun exportShelf(key: Int): k.a.a
    fun getShelfRecent(): k.a.f_2<List<Book>>
    fun getShelfFilter(ids: String) : u_2<Pagination<ReadLogItem>>
    fun getShelfIdSet(bookIds: IntArray, chapterIds: IntArray): u_2<Set<Int>>
    /**
     * Returns a List directly, without a u_2 or f_2 wrapper.
     */
    fun getShelfBooksLocal(): List<ShelfOp>
    /**
     * Also returns a List directly.
     */
    fun getShelfGroupsLocal(): List<HistoryOp>
}
