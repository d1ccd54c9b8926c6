/*
 * Holds the app-wide data layer in one object: the API repository built on the injected ApiClient,
 * the Room database, the key-value cache, and an in-memory copy of the signed-in user.
 * Construction blocks until the stored user is loaded, so the ApiClient has its token before any
 * request. Writes to the user go to the database first and then replace the in-memory session.
 * Only setSession passes a token to the ApiClient. Database work runs synchronously on the
 * caller's thread, and writes with several steps are wrapped in runInTransaction.
 */
package com.elritix.data

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteConstraintException
import app.book.model.ChapterDetail
import app.book.model.Message2
import app.book.model.UserProfile
import app.book.remote.BookRepository
import app.bookshelf.DatabaseProvider
import app.cache.CacheStore
import app.book.model.AdsMap
import app.data.entity.AdsConfigEntity
import app.data.entity.BookEntity
import app.data.entity.BookLibraryEntity
import app.data.entity.BookRecord
import app.data.entity.BookShelfEntity
import app.data.entity.CloudShelfEntity
import app.data.entity.ExtendBookEntity
import app.data.entity.OptionEntity
import app.data.entity.PaymentOrderEntity
import app.data.entity.PopupActEntity
import app.data.entity.ReadLogItemEntity
import app.data.entity.ReadingStatisticEntity
import app.data.entity.SubscribeIdsEntity
import app.data.entity.UserEntity
import app.data.mapper.toDomainUser
import app.logging.AppInfo
import app.reactive.EventCache
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.AppDatabase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.concurrent.Callable
import kotlin.concurrent.thread

/**
 * The one store the main repositories share: the remote API on the shared ApiClient, the Room
 * database, the MMKV caches and the signed-in user's session.
 *
 * The session is the newest stored user with a token. It is read once at construction, and its
 * token is handed to the ApiClient then and again whenever a login saves a new one.
 */
class CoreStore(context: Context, private val apiClient: ApiClient) {

    /**
     * The application context is kept so that this long-lived store does not hold on to an
     * Activity passed in.
     */
    private val appContext: Context = context.applicationContext

    /** The book-store API calls, all made through the shared ApiClient. */
    @get:JvmName("remote")
    val remote: BookRepository = BookRepository(apiClient)

    /**
     * This must stay above the init block: initializers and init blocks run in declaration order,
     * and init reads the stored user from this database.
     */
    private val database: AppDatabase = DatabaseProvider(appContext, false).database

    /** Key-value caches (MMKV). */
    @get:JvmName("cache")
    val cache: CacheStore = CacheStore(CacheClient(appContext))

    val cacheStore: CacheStore
        get() = cache

    /** Reads and writes of the signed-in user kept in the database. */
    @get:JvmName("local")
    val local: Local = Local()

    /** Google Play / Huawei purchases kept until the server has completed them. */
    val bookShelf: Purchases = Purchases()

    /**
     * Volatile because it is written by whichever thread saves a login or a balance, such as the
     * callback in refreshBalance, and read by other threads. Its declaration must also stay above
     * init: if its null initializer ran after init, it would wipe out the restored session.
     */
    @Volatile
    private var session: UserEntity? = null

    /**
     * The current login-expired subscription, kept so that withMessage can dispose it before
     * subscribing again.
     */
    private var loginExpiredDisposable: Disposable? = null

    /**
     * A PublishSubject replays nothing, so a screen that subscribes after a purchase misses that
     * event.
     */
    private val chapterSubscribedSubject: PublishSubject<Pair<String, ChapterDetail?>> =
        PublishSubject.create()

    init {
        // Room refuses queries on the main thread, so the stored user is read on a worker and
        // waited for: every request after this must already carry the token.
        var restored: UserEntity? = null
        // join blocks the constructor until the read finishes, and it makes the value written on
        // the worker visible here. With no stored user, restored stays null and the token becomes
        // empty.
        thread(name = "CoreStore-session") { restored = database.userSessionDao().getUser() }.join()
        setSession(restored)
    }

    fun getRemote(): BookRepository = remote

    fun getLocal(): Local = local

    fun getCache(): CacheStore = cache

    fun getPreference(): CacheStore = cache

    fun getPreferences(): CacheStore = cache

    fun getDatabase(): AppDatabase = database

    /** 0 when nobody is signed in. */
    @get:JvmName("userId")
    val userId: Int
        get() = session?.uid ?: 0

    fun getUserId(): Int = userId

    /** The language sent with every request (Accept-Language and `lang`). */
    val language: String
        get() = AppInfo.lang

    fun currentSection(): Int = cache.getSection()

    fun getChannel(): String = AppInfo.channel

    fun setChannel(channel: String) {
        AppInfo.setChannel(channel)
    }

    /**
     * Mapped from the in-memory session on every call, not read from the database; null when
     * signed out.
     */
    fun getUserProfile(): UserProfile? = session?.toDomainUser()

    /**
     * Returns false when signed out, because the safe call yields null.
     */
    fun isVip(): Boolean = session?.vipState == true

    /** Whether the current user's bookshelf has had its first cloud sync. */
    fun getSyncFlag(): Boolean? = cache.isMigration(userId)

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = try {
        // Reads the int versionCode of this app's own package; the result is 0 only when the
        // package manager cannot find the package.
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /**
     * Runs [action] for every login-expired error the API reports (codes 5003..5999). A later call
     * replaces the earlier action.
     */
    fun withMessage(action: (Message2) -> Unit) {
        // Without this dispose, each call would add another subscriber, and the earlier actions
        // would keep firing alongside the new one.
        loginExpiredDisposable?.dispose()
        loginExpiredDisposable = ExceptionTransform.subscribeLoginExpired {
            // The error's code, desc and message are copied into a Message2 for the caller.
            action(Message2(it.code, it.desc, it.message))
        }
    }

    /** Signs the user out on this device: the stored session and the request token go. */
    fun clearUser() {
        // The database row is cleared first and the session second, in the same order as
        // Local.clearAuth. The DAO call runs on the caller's thread.
        database.userSessionDao().clearUser()
        setSession(null)
    }

    /** Fetches the coin balances and stores them on the signed-in user. */
    fun refreshBalance() {
        // When signed out (id 0), or for any id that is not positive, no request is made.
        if (userId <= 0) return
        // There is no observeOn, so saveBalance, with its database write and session change, runs
        // on whatever thread the request emits on. Failures are only printed, and the stored
        // balance stays as it was.
        remote.getBalance()
            .subscribeOn(Schedulers.io())
            .subscribe({ local.saveBalance(it.coin, it.premium, it.dedicatedPremium) }, { it.printStackTrace() })
    }

    /** Drops the cached benefit entries (act operations, quick acts), so the next read fetches. */
    fun clearBenefitCache() {
        val kv = cache.client.defaultKv()
        // A null key list skips the removal. A key such as 7:act_operation_time matches the suffix
        // test, and any key starting with act_quick_time matches the prefix test; every other key
        // stays.
        kv.allKeys()?.filter { it.endsWith(":act_operation_time") || it.startsWith("act_quick_time") }
            ?.forEach { kv.removeValueForKey(it) }
        // The event is emitted after the removal, so listeners that reload on it find nothing
        // cached and fetch again.
        EventCache.emit("act_quick")
    }

    /** After a purchase: the cached VIP info is dropped and the balance fetched again. */
    fun clearAccountCache() {
        // The key uses the current userId. When signed out it is vip_info:user:0, and the balance
        // refresh below does nothing.
        cache.client.defaultKv().removeValueForKey("vip_info:user:$userId")
        EventCache.emit("user_vip_info")
        refreshBalance()
    }

    /** Chapters bought while reading, as (book id, chapter). */
    val chapterSubscribed: Observable<Pair<String, ChapterDetail?>>
        get() = chapterSubscribedSubject.hide()

    fun notifyChapterSubscribed(bookId: String, chapter: ChapterDetail?) {
        // Delivered on the caller's thread, only to the subscribers present at that moment.
        chapterSubscribedSubject.onNext(Pair(bookId, chapter))
    }

    private fun setSession(user: UserEntity?) {
        // This is the one place where the ApiClient token changes. A null user, or a user whose
        // token is null, sets an empty token.
        session = user
        apiClient.setToken(user?.token ?: "")
    }

    /** The signed-in user in the `user` table. Every write also updates the live session. */
    inner class Local {

        /** Saves a login (user and token) as the only stored user and starts using its token. */
        fun saveAuth(user: UserEntity) {
            // The database is written first: if replaceUser throws, the session and the token stay
            // as they were.
            database.userSessionDao().replaceUser(user)
            setSession(user)
        }

        fun clearAuth() {
            database.userSessionDao().clearUser()
            setSession(null)
        }

        /**
         * Reads the database on the caller's thread, whereas getCurrentUser uses the in-memory
         * session.
         */
        fun getUser(): UserEntity? = database.userSessionDao().getUser()

        fun getCurrentUser(): UserProfile? = session?.toDomainUser()

        @Suppress("UNCHECKED_CAST")
        fun observeUser(): Flowable<UserEntity> =
            database.userSessionDao().observeUser() as Flowable<UserEntity>

        /** Fresh profile from the server; the stored token and login time are kept. */
        fun updateUserInfo(user: UserEntity) {
            // Ignored when signed out. The server copy becomes the new user, but its token and
            // last login time come from the session. lastLoginType is written onto the passed
            // object itself, and the copy then carries it over.
            val current = session ?: return
            user.lastLoginType = current.lastLoginType
            save(user.copy(token = current.token, lastLoginTime = current.lastLoginTime))
        }

        fun updateUserAvatar(avatar: String?) {
            val current = session ?: return
            if (avatar == null) return
            // The session object is changed in place, so anything holding it sees the new avatar
            // even before the database write. A null avatar changes nothing.
            current.avatar = avatar
            save(current)
        }

        fun updateNickname(nick: String) {
            val current = session ?: return
            current.nick = nick
            save(current)
        }

        fun saveBalance(coin: Int, premium: Int, dedicatedPremium: Int) {
            val current = session ?: return
            // refreshBalance calls this from its subscribe callback, so the shared session object
            // is changed on the thread the request emits on.
            current.coin = coin
            current.premium = premium
            current.dedicatedPremium = dedicatedPremium
            save(current)
        }

        fun updateUserSettings(coin: Int, premium: Int, dedicatedPremium: Int) =
            saveBalance(coin, premium, dedicatedPremium)

        fun updateBalance(coin: Int, premium: Int, dedicatedPremium: Int) =
            saveBalance(coin, premium, dedicatedPremium)

        // ---- books (table book) ----

        fun getBook(bookId: Int): BookEntity? = database.bookChapterDao().getBookById(bookId)

        fun findBook(bookId: Int): BookEntity? = getBook(bookId)

        /** Stores a book fetched from the server, stamped with the save time in seconds. */
        fun saveBook(book: BookEntity): BookEntity {
            // The time is stored in seconds: 12345678 ms gives 12345. The copy leaves the caller's
            // object unchanged, and the returned copy is the one that was stored.
            val saved = book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L)
            database.bookChapterDao().saveBook(saved)
            return saved
        }

        /** Saves new books and refreshes stored ones whose chapters changed; see BookChapterDao.syncBooks. */
        fun saveBooks(books: List<BookEntity>, override: Boolean) =
            database.bookChapterDao().syncBooks(books, override)

        /** The book was opened: its "updated" mark is cleared. */
        fun touchBook(bookId: Int, userId: Int) = database.bookChapterDao().clearChapters(bookId)

        /** After a catalog fetch: the chapter count of the book and the first chapter of its reading records. */
        fun saveCatalogInfo(bookId: Int, chapterCount: Int, firstChapterId: Int, firstChapterTitle: String) {
            // One transaction, so the chapter count and the record reset commit together. A
            // missing book skips the count update, but the record is still reset.
            database.runInTransaction {
                val book = database.bookChapterDao().getBookById(bookId)
                if (book != null && book.chapterCount != chapterCount) {
                    // Written only when the count has changed, for example 120 stored and 121
                    // fetched.
                    database.bookChapterDao().saveBook(book.copy(chapterCount = chapterCount))
                }
                database.readRecordDao().resetRecord(firstChapterId, bookId)
            }
        }

        /** A newer last chapter than the stored one is saved on the book. */
        fun saveLastChapter(bookId: Int, lastChapterId: Int, userId: Int) {
            // An unknown book means nothing is saved.
            val book = database.bookChapterDao().getBookById(bookId) ?: return
            // Any positive id that differs from the stored one is saved, whether smaller or
            // larger; 0 or a negative id is ignored. The chapter count and title stay as stored,
            // and the update time is stamped in seconds.
            if (lastChapterId > 0 && book.lastChapterId != lastChapterId) {
                database.bookChapterDao().updateBookChapterInfo(
                    bookId, book.chapterCount, lastChapterId, book.lastChapterTitle,
                    System.currentTimeMillis() / 1000L
                )
            }
        }

        // ---- reading records (table library, views extend_book) ----

        /** The user's record of the book; a blank one when the book was never opened. */
        fun getBookExtension(userId: Int, bookId: Int): BookLibraryEntity =
            database.readRecordDao().getRecord(userId, bookId) ?: BookLibraryEntity(bookId = bookId, uid = userId)

        @Suppress("UNCHECKED_CAST")
        fun rxBookExtension(userId: Int, bookId: Int): Flowable<BookLibraryEntity> =
            database.readRecordDao().observeRecord(userId, bookId) as Flowable<BookLibraryEntity>

        /** The user's favourite books, newest chapter update first. */
        fun rxUserShelf(userId: Int): Flowable<List<ExtendBookEntity>> =
            database.chapterDao().observeRecentChapters(userId)

        /** The shelf books whose auto-subscribe is on (the auto-subscribe settings list). */
        fun rxBooks(userId: Int): Flowable<List<BookEntity>> =
            rxUserShelf(userId).map { list -> list.filter { it.autoSubscribe }.map { it.book } }

        /** The user's favourite books, last read first. */
        fun rxUserLibrary(userId: Int): Flowable<List<ExtendBookEntity>> =
            database.chapterDao().observeChaptersByShelf(userId)

        /** The books the user has read in, last read first. */
        fun rxUserHistory(userId: Int): Flowable<List<ExtendBookEntity>> =
            database.chapterDao().observeChapters(userId, Int.MAX_VALUE)

        /** Saves the reading position (time in seconds) and adds it to the reading history. */
        fun saveReadProgress(bookId: Int, chapterId: Int, chapterTitle: String, position: Int, progress: Int, userId: Int) {
            // Taken once, so the record's readTime and the history row carry the same second.
            val now = System.currentTimeMillis() / 1000L
            database.runInTransaction {
                // For a book never opened, this is a blank record, so the insert below creates the
                // row. For a known book, the copy keeps every other field, such as the favourite
                // flag.
                val record = getBookExtension(userId, bookId)
                database.readRecordDao().insert(
                    record.copy(chapterId = chapterId, chapterTitle = chapterTitle, chapterPosition = position, indexPosition = progress, readTime = now)
                )
                // The history row stores the same time as an Int of seconds.
                database.readingSettingDao().saveSetting(BookRecord(null, userId, bookId, chapterId, now.toInt()))
            }
        }

        /** Makes sure the user has a record of the book, so it can be followed before it is read. */
        fun cacheBook(bookId: Int, userId: Int) {
            // An existing record, with its position and flags, is left untouched; only a missing
            // record is created, blank.
            if (database.readRecordDao().getRecord(userId, bookId) == null) {
                database.readRecordDao().insert(BookLibraryEntity(bookId = bookId, uid = userId))
            }
        }

        /** The book goes on the user's shelf (favourite); the add waits in shelf_op for the push. */
        fun addToShelf(bookId: Int, userId: Int) = database.runInTransaction {
            // Runs first so that a record row exists for setRecordTime to update. The transaction
            // makes the record, its time and the pending shelf_op row commit together.
            cacheBook(bookId, userId)
            database.readRecordDao().setRecordTime(userId, bookId, System.currentTimeMillis() / 1000L)
            saveShelfOp(bookId, userId, 0)
        }

        /** A shelf operation (op 0 add, 1 remove) waiting for the push. */
        fun saveShelfOp(bookId: Int, userId: Int, op: Int) =
            database.openHelper.writableDatabase.execSQL("INSERT INTO shelf_op (bookId, uid, op) VALUES (?, ?, ?)", arrayOf<Any?>(bookId, userId, op))

        /** Turns the book's auto-subscribe (new chapter) flag on or off. */
        fun setBookNotify(userId: Int, bookId: Int, isOpen: Boolean) {
            // Creates the row first, as addToShelf does, so that the flag has a record to be set
            // on.
            cacheBook(bookId, userId)
            database.readRecordDao().setRecordFlag(userId, bookId, isOpen)
        }

        /** Removes the book from the user's favourites; the reading position is kept. */
        fun deleteBook(bookId: Int, userId: Int) = database.readRecordDao().deleteRecord(userId, bookId)

        /** Forgets the reading position of the book. */
        fun deleteReadLogs(bookId: Int, userId: Int) = database.readRecordDao().removeRecordById(userId, bookId)

        /** The reading history rows of the user, newest first. */
        fun getReadRecords(userId: Int): List<BookRecord> = database.readingSettingDao().getSettings(userId)

        /**
         * Cloud reading logs: each book is stored if missing, and its reading position is taken
         * when it is newer than the local one. Returns the book ids.
         */
        fun saveReadLogs(logs: List<ReadLogItemEntity>, userId: Int): Set<Int> =
            database.runInTransaction(Callable {
                // All logs are handled in one transaction, so a failure partway through leaves no
                // partial import.
                logs.forEach { log ->
                    if (database.bookChapterDao().getBookById(log.bookId) == null) {
                        // A missing book is saved with only its id, name and cover; an existing
                        // book is not overwritten.
                        database.bookChapterDao().saveBook(BookEntity(bookId = log.bookId, name = log.bookName, cover = log.bookCover))
                    }
                    val record = getBookExtension(userId, log.bookId)
                    // Only a strictly newer time wins: with a local readTime of 100, a log at 100
                    // keeps the local position, while a log at 101 replaces it.
                    if (log.readTime > record.readTime) {
                        database.readRecordDao().insert(
                            record.copy(chapterId = log.chapterId, chapterTitle = log.chapterTitle, chapterPosition = log.position, readTime = log.readTime.toLong())
                        )
                    }
                }
                // Every book id in the input is returned, whether or not its position was taken;
                // duplicates collapse into one.
                logs.map { it.bookId }.toSet()
            })

        /** Cloud favourites: each book is stored if missing and marked as a favourite. Returns the book ids. */
        fun saveCloudShelf(books: List<CloudShelfEntity>, userId: Int): Set<Int> =
            database.runInTransaction(Callable {
                books.forEach { cloud ->
                    if (database.bookChapterDao().getBookById(cloud.bookId) == null) {
                        // Saved only when missing, with the cloud's last chapter and update time;
                        // a stored book keeps its own data.
                        database.bookChapterDao().saveBook(
                            BookEntity(
                                bookId = cloud.bookId, name = cloud.bookName, cover = cloud.cover,
                                lastChapterId = cloud.lastChapterId, lastChapterTitle = cloud.lastChapterTitle,
                                bookUpdateTime = cloud.bookUpdate
                            )
                        )
                    }
                    val record = getBookExtension(userId, cloud.bookId)
                    // Every cloud book becomes a favourite. The copy keeps the local reading
                    // position but takes the cloud's favourite time, gift flag and badge.
                    database.readRecordDao().insert(
                        record.copy(favorite = true, favTime = cloud.favTime, isGive = cloud.isGive, badgeText = cloud.badgeText, badgeColor = cloud.badgeColor)
                    )
                }
                books.map { it.bookId }.toSet()
            })

        // ---- subscriptions (table subscribe) ----

        fun isBookSubscribed(userId: Int, bookId: Int): Boolean = database.bookmarkDao().hasBookmark(bookId, userId)

        @Suppress("UNCHECKED_CAST")
        fun rxBookSubscribed(userId: Int, bookId: Int): Flowable<Boolean> =
            database.bookmarkDao().observeBookmark(bookId, userId) as Flowable<Boolean>

        @Suppress("UNCHECKED_CAST")
        fun rxSubscribedChapters(userId: Int, bookId: Int): Flowable<IntArray> =
            database.bookmarkDao().observeBookmarkIds(bookId, userId) as Flowable<IntArray>

        /** The whole book is bought: one row with entire set replaces the chapter rows. */
        fun saveBookSubscribed(userId: Int, bookId: Int) {
            database.runInTransaction {
                // Removing the rows first, inside one transaction, leaves exactly one row for the
                // book: chapterId 0 with the whole-book flag set.
                database.bookmarkDao().removeBookmark(bookId, userId)
                database.bookmarkDao().insert(SubscribeIdsEntity(bookId, 0, true, userId))
            }
        }

        /** Adds bought chapters to the ones already stored for the book. */
        fun saveSubscribedChapters(userId: Int, bookId: Int, chapterIds: IntArray) {
            // When the whole-book row exists, no chapter rows are added beside it.
            if (isBookSubscribed(userId, bookId)) return
            // distinct drops repeats within this call, and the catch covers ids that were stored
            // earlier. For example, [5, 5, 7] with 7 already stored inserts 5 once and skips 7.
            // There is no transaction, so rows inserted before any other failure stay.
            chapterIds.distinct().forEach {
                try {
                    database.bookmarkDao().insert(SubscribeIdsEntity(bookId, it, false, userId))
                } catch (e: SQLiteConstraintException) {
                    // already stored: the insert aborts on the (bookId, chapterId, userId) key
                }
            }
        }

        // ---- shelf (table book_shelf) ----

        /** The time (ms) the user's shelf was set up on this device, null before that. */
        fun getShelfInfo(userId: Int): Long? {
            val kv = cache.client.defaultKv()
            // containsKey separates a key that was never set from a stored 0; decodeLong alone
            // would return 0 for both.
            return if (kv.containsKey("shelf_info:user:$userId")) kv.decodeLong("shelf_info:user:$userId", 0L) else null
        }

        fun createShelfInfo(userId: Int) {
            // Overwrites any earlier time with the current time in milliseconds.
            cache.client.defaultKv().encode("shelf_info:user:$userId", System.currentTimeMillis())
        }

        /** The first time a user signs in here, the guest's (user 0) shelf, records, history and bookmarks become theirs. */
        fun initShelfData() {
            val uid = userId
            // When signed out (id 0), there is nothing to move.
            if (uid <= 0) return
            database.runInTransaction {
                // Each guest row is copied under the signed-in id, and the guest rows themselves
                // stay.
                database.bookDao().getBooksByShelf(0).forEach { database.bookDao().insert(it.copy(userId = uid)) }
                // Only shelf rows are copied from user 0. The signed-in user's own reading
                // records, history rows and expiry rows are deleted here, not filled from the
                // guest's.
                database.readRecordDao().deleteRecordsByUser(uid)
                database.readingSettingDao().deleteSettings(uid)
                database.expiryDao().clearExpired(uid)
            }
        }

        fun getShelfBooks(userId: Int): List<BookShelfEntity> = database.bookDao().getBooksByShelf(userId)

        fun countShelfBooks(userId: Int): Int = getShelfBooks(userId).size

        /**
         * addShelfBook adds 1 to this value, and to maxFolderOrder, so that a new book comes after
         * the others.
         */
        fun maxShelfOrder(userId: Int): Float = database.bookDao().getBookRating(userId)

        fun maxFolderOrder(userId: Int): Float = database.bookDao().getBookPrice(userId)

        @Suppress("UNCHECKED_CAST")
        fun observeShelf(userId: Int): Flowable<BookShelfEntity> =
            database.bookDao().observeBook(userId) as Flowable<BookShelfEntity>

        /** Puts the book on the user's shelf, in the folder, after every other book. */
        fun addShelfBook(book: BookEntity, userId: Int, folderName: String) {
            // The two max reads and the insert share one transaction, so they see the same shelf.
            // For example, a max order of 5.0 gives the new book 6.0, and a max folder order of
            // 2.0 gives it 3.0.
            database.runInTransaction {
                database.bookDao().insert(
                    BookShelfEntity(
                        userId = userId, sectionId = book.sectionId, bookStatus = book.status,
                        bookUpdate = book.bookUpdateTime, bookChapters = book.chapterCount,
                        lastChapterId = book.lastChapterId, lastChapterTitle = book.lastChapterTitle,
                        bookId = book.bookId, bookName = book.name, subClassName = book.subcategory,
                        cover = book.cover, tId = book.bookId.toString(), folderName = folderName,
                        orderFile = maxFolderOrder(userId) + 1f, order = maxShelfOrder(userId) + 1f,
                        createTime = System.currentTimeMillis() / 1000L, bookUpdateState = book.bookUpdateState
                    )
                )
            }
        }

        /**
         * Cloud shelf rows are stored over the local ones. Emits true when the local shelf has
         * books the cloud lacks, so it has to be pushed back.
         */
        fun mergeShelfBooks(books: List<BookShelfEntity>, userId: Int): Single<Boolean> =
            Single.fromCallable {
                // Runs on the thread that subscribes to the Single. The local shelf is read before
                // the writes, so the check compares against the shelf as it was.
                database.runInTransaction(Callable {
                    val local = database.bookDao().getBooksByShelf(userId)
                    books.forEach { database.bookDao().insert(it.copy(userId = userId)) }
                    // For example, a local shelf of {1, 2} and a cloud shelf of {2, 3} gives true,
                    // because book 1 is missing from the cloud. Local rows are not deleted, so
                    // book 1 stays.
                    local.any { old -> books.none { it.bookId == old.bookId } }
                })
            }

        /** The user's shelf becomes exactly the given rows. */
        fun replaceShelfBooks(books: List<BookShelfEntity>, userId: Int): Single<List<BookShelfEntity>> =
            Single.fromCallable {
                database.runInTransaction(Callable {
                    // The delete and the inserts share one transaction, so readers see either the
                    // old shelf or the new one, never an empty shelf in between. An empty list
                    // leaves the shelf empty.
                    database.bookDao().deleteBookById(userId)
                    // The returned rows are the copies with userId set, which is what was stored.
                    books.map { it.copy(userId = userId) }.onEach { database.bookDao().insert(it) }
                })
            }

        fun clearShelf(userId: Int) = database.bookDao().deleteBookById(userId)

        /**
         * Reached only through pinShelfBook, whose one caller deletes books from the reading
         * history (ReadLogViewModel.deleteBooks): the reading position is forgotten, so the book
         * leaves the history.
         */
        fun pinBook(userId: Int, bookId: Int) = deleteReadLogs(bookId, userId)

        /** The shelf's sort type and direction, kept per user. */
        fun setShelfOrder(userId: Int, type: Int, sort: Int) {
            val kv = cache.client.defaultKv()
            kv.encode("shelf_order_type:user:$userId", type)
            kv.encode("shelf_order_sort:user:$userId", sort)
        }

        // ---- reading time (table reading_statistic) ----

        fun getReadingTimes(userId: Int): List<ReadingStatisticEntity> = database.settingDao().getAll(userId)

        /** Adds the seconds to the day (YYYYMMDD, local time) of startTime (seconds), total and pending alike. */
        fun saveReadingTime(userId: Int, startTime: Int, seconds: Int) {
            // Zero or negative seconds are dropped before any date is worked out.
            if (seconds <= 0) return
            // 1000L makes the multiplication Long, so a seconds value near Int.MAX_VALUE does not
            // overflow.
            val day = Calendar.getInstance().apply { timeInMillis = startTime * 1000L }
            // Calendar.MONTH is zero-based, hence the +1: month index 0 and day 9 contribute 109.
            // This must match dayOf, which the report methods use to find the same row.
            val date = day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH)
            database.runInTransaction {
                // The read and the write happen in one transaction, and a day with no row starts
                // at zero.
                val stat = database.settingDao().query(userId, date) ?: ReadingStatisticEntity(date, userId, 0, 0)
                // Both counters grow by the same seconds; markReadingReportShown later clears only
                // the pending one.
                database.settingDao().insert(
                    stat.copy(totalTimeSeconds = stat.totalTimeSeconds + seconds, pendingTimeSeconds = stat.pendingTimeSeconds + seconds)
                )
            }
        }

        // ---- ads (table ads_config) ----

        fun observeAds(userId: Int): Flowable<List<AdsConfigEntity>> =
            database.adsConfigDao().observeConfigsByUserId(userId)

        /** An ad was shown on the page: one show fewer is left, and the time is kept. */
        fun saveAdPage(userId: Int, page: String) = database.adsConfigDao().decrementConfigShowNum(userId, page)

        /**
         * The server's ad configs replace the user's. The shows left and the last show time are
         * kept for a page whose config version did not change.
         */
        fun syncAdsConfig(config: AdsMap, userId: Int) {
            database.runInTransaction {
                // associateBy keeps the last config when two stored rows share a page.
                val stored = database.adsConfigDao().getConfigsByUserId(userId).associateBy { it.page }
                val configs = config.ads.values.map { ad ->
                    val old = stored[ad.page]?.takeIf { it.versionId == ad.versionId }
                    // For example, a stored page at version 3 with 1 show left keeps the 1 when
                    // the server sends version 3. With version 4 it takes the server's showNum and
                    // lastShowTime.
                    AdsConfigEntity(
                        ad.id, userId, ad.platform, ad.page, ad.pageTitle, ad.desc, ad.reward,
                        old?.showNum ?: ad.showNum, ad.interval, old?.lastShowTime ?: ad.lastShowTime,
                        ad.totalNum, ad.versionId, ad.pageId
                    )
                }
                // The delete runs before replaceAll in one transaction: pages the server no longer
                // sends disappear, and readers never see the table half rewritten.
                database.adsConfigDao().deleteByUserId(userId)
                database.adsConfigDao().replaceAll(configs)
            }
        }

        /** Drops the user's ad configs that have no shows left. */
        fun clearEmptyAds(userId: Int) {
            database.runInTransaction {
                // Zero and negative counts are dropped, and the remaining rows are written back
                // unchanged after the delete.
                val left = database.adsConfigDao().getConfigsByUserId(userId).filter { it.showNum > 0 }
                database.adsConfigDao().deleteByUserId(userId)
                database.adsConfigDao().replaceAll(left)
            }
        }

        // ---- popup activities (table PopupActEntity) ----

        fun observeReadingSessions(popPosition: Int): Flowable<List<PopupActEntity>> =
            database.progressDao().observeProgress(popPosition)

        /** The stored popups become exactly the given ones. */
        fun replaceReadingSessions(acts: List<PopupActEntity>) {
            database.runInTransaction {
                // The clear and the save share one transaction, so observers do not see the empty
                // table between them.
                database.progressDao().clearProgress()
                database.progressDao().saveProgressList(acts)
            }
        }

        fun updateReadingSession(act: PopupActEntity) = database.progressDao().update(act)

        // ---- reading report, shelf and history operations (for BookDataRepository) ----

        /** The user's reading statistic of the day holding startTime (seconds); a blank one when nothing was read. */
        fun getReadingReportRecord(userId: Int, startTime: Int): ReadingStatisticEntity {
            val date = dayOf(startTime)
            return database.settingDao().query(userId, date) ?: ReadingStatisticEntity(date, userId, 0, 0)
        }

        /** The day's pending seconds were reported, so none are pending any more. */
        fun markReadingReportShown(userId: Int, startTime: Int) {
            // When there is no row for that day, there is nothing to mark.
            val stat = database.settingDao().query(userId, dayOf(startTime)) ?: return
            // The total seconds are kept; only the pending seconds go to zero.
            database.settingDao().insert(stat.copy(pendingTimeSeconds = 0))
        }

        private fun dayOf(startTime: Int): Int {
            // Uses the device's default time zone, so a change of zone can move the same startTime
            // to another day's row.
            val day = Calendar.getInstance().apply { timeInMillis = startTime * 1000L }
            return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH)
        }

        /** The user's shelf operations (table shelf_op) not yet synced, oldest first. */
        fun getShelfOps(userId: Int): List<OptionEntity> =
            database.query("SELECT id, bookId, uid, op FROM shelf_op WHERE uid = ? ORDER BY id ASC", arrayOf<Any?>(userId)).use { c ->
                val ops = ArrayList<OptionEntity>(c.count)
                // The column indexes follow the SELECT: 0 is id (long), 1 bookId, 2 uid, 3 op. use
                // closes the cursor even if a read throws.
                while (c.moveToNext()) ops.add(OptionEntity(c.getLong(0), c.getInt(1), c.getInt(2), c.getInt(3)))
                ops
            }

        /** The user's shelf operations up to maxId were synced, so they are dropped. */
        fun deleteShelfOps(maxId: Int, userId: Int) =
            database.openHelper.writableDatabase.execSQL("DELETE FROM shelf_op WHERE uid = ? AND id <= ?", arrayOf<Any?>(userId, maxId))

        /** The user's reading history rows were synced, so they are dropped. */
        fun clearReadRecords(userId: Int) = database.readingSettingDao().deleteSettings(userId)

        private fun save(user: UserEntity) {
            // setSession is not called here, so profile and balance updates keep the current
            // ApiClient token.
            database.userSessionDao().updateUser(user)
            session = user
        }
    }

    /** Purchase records (table payment_orders), one per sku and channel. */
    inner class Purchases {

        fun savePurchase(order: PaymentOrderEntity) = database.shelfDao().insert(order)

        fun deletePurchase(skuId: String, channel: String) =
            database.shelfDao().removeShelfItem(skuId, channel)

        fun getAllPurchases(): List<PaymentOrderEntity> = database.shelfDao().getAll()

        fun savePurchaseToken(skuId: String, purchaseToken: String, channel: String) {
            // When no order is stored for the sku and channel, the token is dropped.
            val order = database.shelfDao().getShelfItem(skuId, channel) ?: return
            database.shelfDao().insert(order.copy(purchaseToken = purchaseToken))
        }

        /** Empties the cached shelf books (table book_shelf) of every user. */
        fun clearBooks() = database.bookDao().clearBookCache()
    }
}
