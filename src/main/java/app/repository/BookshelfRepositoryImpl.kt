/*
 * Keeps the local bookshelf and book cache in step with the remote service. getBook serves a fresh
 * local copy or refreshes from remote, and updateBookNote builds on it to add the book to the
 * local shelf, then upload it when the user id is positive. getBookSummary pulls the cloud shelf
 * and either replaces the local shelf and pushes it back through initialSync, or merges it and,
 * when the merge emits true, syncs again through clearBookCache. A shelf cap of 100 gates both
 * adding and syncing, and refreshBook must run to create the shelf info rows the other calls read.
 */
package app.repository

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import app.api.BookDetailService
import app.book.model.Book as BookInfo
import app.book.model.BookShelf
import app.data.mapper.toDomainBook
import app.data.mapper.toDomainShelf
import app.data.mapper.toEntityBook
import app.data.mapper.toEntityBookFromDomain
import app.data.mapper.toEntityShelves as toEntityShelfList
import app.data.mapper.toBookShelfSync
import com.elritix.data.cloud.model.CloudBookModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Impl for [BookDetailService].
 */
class BookshelfRepositoryImpl(
    private val coreStore: CoreStore
) : BookDetailService {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private val cacheDurationMs = 30 * 60 * 1000L  // 30分钟

    override fun getBook(bookId: Int, isCache: Boolean): Single<BookInfo> {
        // Serve the local copy while it is fresh, otherwise refresh from remote and fall back to it on error
        fun getBookInfo(id: Int): SingleSource<BookInfo> {
            val bookInfo = coreStore.getLocal().findBook(id)
            // bookUpdateTime is scaled by 1000, so it is stored in seconds: a book updated 1,000 s
            // ago gives 1,000,000 ms, which is within 1,800,000, so the local copy is served;
            // isCache true always forces the remote path.
            if(bookInfo !=null &&  System.currentTimeMillis() - bookInfo.bookUpdateTime * 1000L  <= cacheDurationMs && !isCache){
                return  Single.just(bookInfo)
                    .map { it.toDomainBook() }
            }
            return coreStore.getRemote().getBook(id
                    ).compose(ExceptionTransform.observableErrorTransformer())
                   .map { coreStore.getLocal().saveBook(it.toEntityBook()) }
                    .onErrorResumeNext {
                        // Any remote or save error falls back to the local copy whatever its age;
                        // the error propagates only when nothing is cached.
                        if (bookInfo != null) {
                            return@onErrorResumeNext Single.just(bookInfo)
                        } else {
                            return@onErrorResumeNext Single.error(it)
                        }

                    }
                    .map { it.toDomainBook() }

        }

        // defer moves the local lookup and freshness check to subscription time, on the io
        // scheduler, rather than to the call of getBook.
        return Single.defer(Callable { getBookInfo(bookId) })
            .subscribeOn(Schedulers.io())
    }

    override fun refreshBook() {
        // Initial shelf data is seeded only when the current user's shelf info is first created.
        if(coreStore.getLocal().getShelfInfo(coreStore.getUserId()) == null){
            coreStore.getLocal().createShelfInfo(coreStore.getUserId())
            coreStore.getLocal().initShelfData()
        }
        // Shelf info for id 0 is created as well, but without seeding data.
        if(coreStore.getLocal().getShelfInfo(0) == null){
            coreStore.getLocal().createShelfInfo(0)
        }
    }

    override fun clearBookCache(): Completable {
        // The migration flag and the shelf books below are read eagerly when clearBookCache is
        // called, not at subscription.
        val shelfLastUpdate = coreStore.getCache().isMigration(coreStore.getUserId())
        return  Single.just(coreStore.getLocal().getShelfBooks(coreStore.getUserId()).toBookShelfSync())
            .filter{ it.first <=100 }
            .flatMapSingle {
                // The response body is parsed as text into shelf items, and only CloudBookModel
                // entries are merged.
                coreStore.getRemote().syncBookShelf(shelfLastUpdate,2,it.second,0)
                    .map { coreStore.getCache().parseShelfItems(it.string()) }
            }
            .compose(ExceptionTransform.observableErrorTransformer())
            .flatMapCompletable { coreStore.getLocal().mergeShelfBooks(it.filterIsInstance<CloudBookModel>().toEntityShelfList(),coreStore.getUserId()).ignoreElement() }
    }

    // 小说栏目收藏
    override fun updateBookNote(bookId: Int, folderName: String): Completable {
    // Passing false lets a fresh cached book be reused instead of refetching.
    return getBook(bookId,false)
            .flatMap {
        // The limit is checked after getBook, so the book is fetched and cached even when the
        // shelf is full.
        if (coreStore.getLocal().countShelfBooks(coreStore.getUserId()) >= 100) {
           return@flatMap Single.error<BookInfo>(ResolvedErrorException(ResolvedErrorException.ERROR_BOOKSHELF_FULL, "ERROR_BOOKSHELF_FULL"))
        }
                return@flatMap Single.just(it)
    }
            .compose(ExceptionTransform.observableErrorTransformer())
           .doOnSuccess {
            // The book is added locally only after the limit check and error transform succeed.
            coreStore.getLocal().addShelfBook(it.toEntityBookFromDomain(),coreStore.getUserId(),folderName)
           }
            .flatMapCompletable {
                 if (coreStore.getUserId() > 0) {
                // Order values are computed from the current maxima after the local add has run.
                coreStore.getRemote().uploadCoverImage(bookId, 1,0,coreStore.getLocal().maxShelfOrder(coreStore.getUserId()) + 1f,coreStore.getLocal().maxFolderOrder(coreStore.getUserId()) + 1f,folderName).ignoreElement()
            } else Completable.complete()
                    }

    }

    override fun getBookSummary(): Completable {
        return coreStore.getRemote().downloadFile(2)
            .map { coreStore.getCache().parseCloudBookData(it.string()) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .flatMapCompletable {
                when {
                    // On a first pull the local shelf is replaced by the cloud copy and then
                    // pushed back through initialSync.
                    it.isFirstPull -> {
                        coreStore.getCache().setMigration(coreStore.getUserId(),true)
                        coreStore.getLocal().replaceShelfBooks(it.books.filterIsInstance<CloudBookModel>().toEntityShelfList(), coreStore.getUserId())
                         .flatMapCompletable { initialSync()  }
                    }
                    else -> {
                        // Otherwise the cloud books are merged, and a true merge result triggers
                        // another sync through clearBookCache.
                        coreStore.getCache().setMigration(coreStore.getUserId(),false)
                        coreStore.getLocal().mergeShelfBooks(it.books.filterIsInstance<CloudBookModel>().toEntityShelfList(), coreStore.getUserId())
                            .flatMapCompletable {
                                if(it) clearBookCache() else Completable.complete()
                            }
                    }
                }

            }
    }

    override fun getBookHistory(): Flowable<BookShelf> {
        // Each local shelf emission is converted to the domain BookShelf.
        return coreStore.getLocal().observeShelf(coreStore.getUserId())
            .map { it.toDomainShelf() }

    }
     fun initialSync(): Completable {
        val shelfLastUpdate = coreStore.getCache().isMigration(coreStore.getUserId())
         // When the shelf's first value exceeds 100, the filter leaves the Maybe empty, so the
         // result completes without pushing.
         return  Single.just(coreStore.getLocal().getShelfBooks(coreStore.getUserId()).toBookShelfSync())
            .filter{ it.first <=100 }
            .flatMapCompletable {
                coreStore.getRemote().pushBookShelf(shelfLastUpdate,2,it.second)
            }
     }
}
