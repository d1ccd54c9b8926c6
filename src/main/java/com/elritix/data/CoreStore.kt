package com.elritix.data

import android.content.Context
import android.content.pm.PackageManager
import app.book.model.ChapterDetail
import app.book.model.Message2
import app.book.model.UserProfile
import app.book.remote.BookRepository
import app.bookshelf.DatabaseProvider
import app.cache.CacheStore
import app.data.entity.PaymentOrderEntity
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
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlin.concurrent.thread

/**
 * The one store the main repositories share: the remote API on the shared ApiClient, the Room
 * database, the MMKV caches and the signed-in user's session.
 *
 * The session is the newest stored user with a token. It is read once at construction, and its
 * token is handed to the ApiClient then and again whenever a login saves a new one.
 */
class CoreStore(context: Context, private val apiClient: ApiClient) {

    private val appContext: Context = context.applicationContext

    /** The book-store API calls, all made through the shared ApiClient. */
    @get:JvmName("remote")
    val remote: BookRepository = BookRepository(apiClient)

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

    @Volatile
    private var session: UserEntity? = null

    private var loginExpiredDisposable: Disposable? = null

    private val chapterSubscribedSubject: PublishSubject<Pair<String, ChapterDetail?>> =
        PublishSubject.create()

    init {
        // Room refuses queries on the main thread, so the stored user is read on a worker and
        // waited for: every request after this must already carry the token.
        var restored: UserEntity? = null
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

    fun getUserProfile(): UserProfile? = session?.toDomainUser()

    fun isVip(): Boolean = session?.vipState == true

    /** Whether the current user's bookshelf has had its first cloud sync. */
    fun getSyncFlag(): Boolean? = cache.isMigration(userId)

    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = try {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /**
     * Runs [action] for every login-expired error the API reports (codes 5003..5999). A later call
     * replaces the earlier action.
     */
    fun withMessage(action: (Message2) -> Unit) {
        loginExpiredDisposable?.dispose()
        loginExpiredDisposable = ExceptionTransform.subscribeLoginExpired {
            action(Message2(it.code, it.desc, it.message))
        }
    }

    /** Signs the user out on this device: the stored session and the request token go. */
    fun clearUser() {
        database.userSessionDao().clearUser()
        setSession(null)
    }

    /** Fetches the coin balances and stores them on the signed-in user. */
    fun refreshBalance() {
        if (userId <= 0) return
        remote.getBalance()
            .subscribeOn(Schedulers.io())
            .subscribe({ local.saveBalance(it.coin, it.premium, it.dedicatedPremium) }, { it.printStackTrace() })
    }

    /** Drops the cached benefit entries (act operations, quick acts), so the next read fetches. */
    fun clearBenefitCache() {
        val kv = cache.client.defaultKv()
        kv.allKeys()?.filter { it.endsWith(":act_operation_time") || it.startsWith("act_quick_time") }
            ?.forEach { kv.removeValueForKey(it) }
        EventCache.emit("act_quick")
    }

    /** After a purchase: the cached VIP info is dropped and the balance fetched again. */
    fun clearAccountCache() {
        cache.client.defaultKv().removeValueForKey("vip_info:user:$userId")
        EventCache.emit("user_vip_info")
        refreshBalance()
    }

    /** Chapters bought while reading, as (book id, chapter). */
    val chapterSubscribed: Observable<Pair<String, ChapterDetail?>>
        get() = chapterSubscribedSubject.hide()

    fun notifyChapterSubscribed(bookId: String, chapter: ChapterDetail?) {
        chapterSubscribedSubject.onNext(Pair(bookId, chapter))
    }

    private fun setSession(user: UserEntity?) {
        session = user
        apiClient.setToken(user?.token ?: "")
    }

    /** The signed-in user in the `user` table. Every write also updates the live session. */
    inner class Local {

        /** Saves a login (user and token) as the only stored user and starts using its token. */
        fun saveAuth(user: UserEntity) {
            database.userSessionDao().replaceUser(user)
            setSession(user)
        }

        fun clearAuth() {
            database.userSessionDao().clearUser()
            setSession(null)
        }

        fun getUser(): UserEntity? = database.userSessionDao().getUser()

        fun getCurrentUser(): UserProfile? = session?.toDomainUser()

        @Suppress("UNCHECKED_CAST")
        fun observeUser(): Flowable<UserEntity> =
            database.userSessionDao().observeUser() as Flowable<UserEntity>

        /** Fresh profile from the server; the stored token and login time are kept. */
        fun updateUserInfo(user: UserEntity) {
            val current = session ?: return
            user.lastLoginType = current.lastLoginType
            save(user.copy(token = current.token, lastLoginTime = current.lastLoginTime))
        }

        fun updateUserAvatar(avatar: String?) {
            val current = session ?: return
            if (avatar == null) return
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
            current.coin = coin
            current.premium = premium
            current.dedicatedPremium = dedicatedPremium
            save(current)
        }

        fun updateUserSettings(coin: Int, premium: Int, dedicatedPremium: Int) =
            saveBalance(coin, premium, dedicatedPremium)

        fun updateBalance(coin: Int, premium: Int, dedicatedPremium: Int) =
            saveBalance(coin, premium, dedicatedPremium)

        private fun save(user: UserEntity) {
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
            val order = database.shelfDao().getShelfItem(skuId, channel) ?: return
            database.shelfDao().insert(order.copy(purchaseToken = purchaseToken))
        }
    }
}
