/*
 * Declares the shelf contract in three RxJava styles. Single serves one-shot reads and writes that
 * return Message2. Completable serves writes that only report success or failure. Flowable serves
 * streams such as groups, history, subscriptions and recent books. Several methods return Unit or
 * plain Lists, so callers get no completion or error signal through RxJava from them. The
 * interface imposes no call order.
 */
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
import io.reactivex.Single

/** 书架核心服务 */
interface BookShelfService {

    /**
     * Returns Unit, unlike deleteShelfGroup, which returns a Completable the caller can observe.
     */
    fun removeFromShelf(id: Int)
    fun getShelfSummary(): Single<BatchSubscribeCount>
    fun getShelfPage(page: Int, size: Int): Single<ChapterSubscribeInfo>
    fun moveShelfItem(from: Int, to: Int): io.reactivex.Completable
    fun getShelfBooks(page: Int, refresh: Boolean): Single<List<Chapter>>
    fun deleteShelfGroup(gid: Int): io.reactivex.Completable
    /**
     * addShelfBooks and removeShelfBooks take ids as Strings, while most other methods here take
     * Int ids.
     */
    fun addShelfBooks(ids: List<String>): Single<Message2>
    fun getShelfIds(userId: String): Single<Set<Int>>
    fun getShelfItem(id: Int): Single<ChapterBatch>
    fun clearShelfCache(gid: Int)
    fun getShelfGroup(gid: Int): Single<BookAndExtension>
    fun renameShelfGroup(gid: Int, name: String): Single<Message2>
    /**
     * forceRefresh defaults to true here, the opposite of getBook below, where it defaults to
     * false.
     */
    fun getBookBatchShelf(id: IntArray, forceRefresh: Boolean = true): Single<List<Int>>
    fun syncShelf(gid: Int): io.reactivex.Completable
    fun removeShelfBooks(ids: List<String>): Single<Message2>
    fun getShelfStatus(gid: Int): Single<FanRanksList>
    fun getShelfSetting(userId: Int): Single<ReadLog>
    fun hideShelfBooks(gid: Int, ids: IntArray): io.reactivex.Completable
    fun showShelfBooks(gid: Int, ids: IntArray): io.reactivex.Completable
    /**
     * order is nullable but has no default, so callers must always pass it, even as null.
     */
    fun updateShelfItem(id: Int, gid: Int, name: String, id2: Int, order: Int?)
    fun getShelfHistory(userId: Int): io.reactivex.Flowable<BookExtension>
    fun updateShelfProgress(userId: Int, id: Int, progressMap: Map<String, Int>): io.reactivex.Completable

    fun getShelfGroups(): io.reactivex.Flowable<List<BookAndExtension>>
    fun getShelfBookInfo(bookId: Int): Single<RewardTopThree>
    fun isShelfBookFinished(bookId: Int): Single<Boolean>
    fun getShelfOrder(shelfId: Int): io.reactivex.Flowable<Set<String>>
    /**
     * Same parameter and return shape as BookDetailService.getBook, with forceRefresh defaulting
     * to false.
     */
    fun getBook(bookId: Int, forceRefresh: Boolean = false): Single<Book>
    fun getShelfBookList(shelfId: Int): io.reactivex.Flowable<ChapterBatch>
    fun getShelfBookStatus(bookId: Int, chapterId: IntArray): Single<BatchSubscribeInfo>
    /**
     * These subscription, extension and pin calls return Unit, so a failure cannot be observed
     * through RxJava by the caller.
     */
    fun removeShelfSubscription(bookId: Int)
    fun updateShelfSubscription(bookId: Int, autoBuy: Boolean)
    fun listShelfSubscriptions(): io.reactivex.Flowable<List<BookAndExtension>>
    fun updateShelfExtension(bookId: Int, display: Int)
    fun pinShelfBook(bookId: Int)
    fun unpinShelfBook(bookId: Int)

    fun getShelfBookAll(): io.reactivex.Flowable<List<BookAndExtension>>
    fun moveBookToGroup(bookId: Int, groupId: Int): io.reactivex.Completable
    fun setShelfOrder(shelfId: Int, order: Int)

    /**
     * loading defaults to false; getChapterDetailNew below has the same signature plus download,
     * also false by default.
     */
    fun getChapterDetail(bookId: Int, chapterId: Int, viewport: Boolean, loading: Boolean = false): Single<ChapterDetail>
    fun getShelfReadProgress(bookId: Int, chapterId: Int): Single<Map<String, Int>>

    fun clearShelf()
    fun getShelfBookPage(page: Int, size: Int, refresh: Boolean): Single<FinishResult>
    fun getChapterDetailNew(bookId: Int, chapterId: Int, viewport: Boolean, loading: Boolean = false, download: Boolean = false): Single<ChapterDetail>
    fun compareShelf(localChapterId: IntArray, bookId: IntArray): io.reactivex.Completable
    fun exportShelf(key: Int): io.reactivex.Completable
    fun getShelfRecent(): io.reactivex.Flowable<List<Book>>
    fun getShelfFilter(ids: String) : Single<Pagination<ReadLogItem>>
    fun getShelfIdSet(bookIds: IntArray, chapterIds: IntArray): Single<Set<Int>>
    /**
     * Returns a List directly, without a Single or Flowable wrapper.
     */
    fun getShelfBooksLocal(): List<ShelfOp>
    /**
     * Like getShelfBooksLocal, this returns a plain List with no reactive wrapper.
     */
    fun getShelfGroupsLocal(): List<HistoryOp>
}
