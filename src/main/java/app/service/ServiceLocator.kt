/*
 * Holds the process-wide stores and hands out repository objects built on them. init must run
 * before anything else: it sets up AppInfo, then creates one ApiClient from the configured URL and
 * shares it among coreStore, commentStore and userActionStore, and later calls return early. Each
 * repository getter builds a new instance over one of these stores on every call, and the user,
 * channel, login and version queries read straight through to coreStore, so no repository or user
 * value is cached here.
 */
package app.service

import android.content.Context
import android.telephony.TelephonyManager
import app.api.AccountStatusService
import app.api.BenefitService
import app.api.BookDetailService
import app.api.BookService
import app.api.BookShelfService
import app.api.BookTextService
import app.api.ChapterService
import app.api.DownloadService
import app.api.NoticeService
import app.api.PaymentService
import app.api.PurchaseRecordService
import app.api.RankService
import app.api.ReadRecordService
import app.api.ReaderConfigService
import app.api.RecommendService
import app.api.SearchService
import app.api.StoreService
import app.api.UserService
import app.book.model.Message2
import app.book.model.UserProfile
import app.comment.CommentRepository
import app.comment.api.CommentApi
import app.config2.StoreConfig
import app.logging.AppInfo
import app.popup.PopupApi
import app.repository.AuthRepositoryImpl
import app.repository.ConfigRepository
import app.repository.BookshelfRepositoryImpl
import app.repository.CampaignRepositoryImpl
import app.repository.PayOrderRepository
import app.repository.PaymentRepository
import app.repository.PopupActRepository
import app.repository.RankRepository
import app.repository.RemoteStoreRepository
import app.repository.SettingsRepository
import app.repository.VipRepository
import app.useraction.UserActionRepository
import app.useraction.UserActionStore
import app.util.LocaleUtils
import com.elritix.common.network.ApiClient
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SearchDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.ThemeDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.comment.CommentDataRepository
import java.util.Locale
import java.util.TimeZone

object ServiceLocator {

    /**
     * These are assigned only in init, so reading any of these lateinit stores earlier throws
     * UninitializedPropertyAccessException, and that covers every repository getter below.
     */
    lateinit var coreStore: CoreStore
    lateinit var userActionStore: UserActionStore
    internal lateinit var commentStore: CommentRepository
    /**
     * Guards init, so a second call keeps the first stores and ignores its own context and config.
     */
    private var initialized = false

    @JvmStatic
    fun getLanguageCode(): String = when (LocaleUtils.getAppLocale()) {
            Locale.SIMPLIFIED_CHINESE -> "zh-cn"
            Locale.TRADITIONAL_CHINESE -> "zh-tw"
            else -> "zh-tw"
        }

    /**
     * Joins the SIM operator code and the network country ISO with a semicolon; if both are empty,
     * the result is just ";".
     */
    fun getSimOperatorInfo(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = manager.simOperator
        val simCountryIso = manager.networkCountryIso
        return "$simOperator;$simCountryIso"
    }

    @JvmStatic
    fun getTimeZoneId(): String = TimeZone.getDefault().id

    /** The request settings (language, time zone, operator) are read from here. */
    val settings: ServiceLocator
        get() = this

    fun init(context: Context, config: StoreConfig) {
        if (initialized) return
        // The flag is set before any setup step, so if a step below throws, later calls still
        // return early and the stores stay unassigned.
        initialized = true
        AppInfo.init(context, config.ua, config.deviceId, config.lang, config.timezone, config.operatorInfo)
        // One client, built from config.apiUrl, is shared by all three stores.
        val client = ApiClient(config.apiUrl)
        coreStore = CoreStore(context, client)
        commentStore = CommentRepository(context, client)
        userActionStore = UserActionStore(context, client)
    }

    /**
     * Each call returns a new StoreDataRepository over the same coreStore, so callers may keep the
     * instance or ask again.
     */
    @JvmStatic
    fun getStoreRepository(): StoreService = StoreDataRepository(coreStore)

    @JvmStatic
    fun getUserRepository(): DownloadService = userRepository

    /**
     * The JVM name is needed because the property's default getter would be getUserRepository(),
     * which clashes with the function above; userId, userInfo and the other paired properties use
     * the same rename.
     */
    @get:JvmName("userRepository")
    val userRepository: DownloadService
        get() = UserDataRepository(coreStore)

    @JvmStatic
    fun getCommentRepository(): CommentApi = CommentDataRepository(commentStore)

    @JvmStatic
    fun getBookRepository(): UserService = AuthRepositoryImpl(coreStore)

    @JvmStatic
    fun getAccountRepository(): BookService = RemoteStoreRepository(coreStore)

    fun getChannel(): String = coreStore.getChannel()

    @JvmStatic
    fun getUserInfo(): UserProfile? = userInfo

    /**
     * The profile is read from coreStore on every access, so it reflects the store at call time
     * and can be null.
     */
    @get:JvmName("userInfo")
    val userInfo: UserProfile?
        get() = coreStore.getUserProfile()

    @JvmStatic
    fun getUserId(): Int = userId

    @get:JvmName("userId")
    val userId: Int
        get() = coreStore.getUserId()

    fun setChannel(channel: String) {
        coreStore.setChannel(channel)
    }

    /**
     * The action gets the login-expired Message2, through coreStore; its `this` stays the caller.
     */
    fun runOnCoreStore(action: (Message2) -> Unit) {
        coreStore.withMessage(action)
    }

    /**
     * All three of these return a new PaymentRepository over coreStore and hold no state of their
     * own.
     */
    @JvmStatic
    fun getRankRepository(): PaymentService = PaymentRepository(coreStore)

    fun getPaymentService(): PaymentService = PaymentRepository(coreStore)

    fun providePaymentService(): PaymentService = PaymentRepository(coreStore)

    @JvmStatic
    fun getRecordRepository(): RankService = recordRepository

    @get:JvmName("recordRepository")
    val recordRepository: RankService
        get() = RankRepository(coreStore)

    @JvmStatic
    fun getBenefitsRepository(): BenefitService = benefitsRepository

    @get:JvmName("benefitsRepository")
    val benefitsRepository: BenefitService
        get() = BenefitsDataRepository(coreStore)

    @JvmStatic
    fun getBookDetailRepository(): BookShelfService = bookDetailRepository

    @get:JvmName("bookDetailRepository")
    val bookDetailRepository: BookShelfService
        get() = BookDataRepository(coreStore)

    @JvmStatic
    fun getCategoryRepository(): BookDetailService = categoryRepository

    @get:JvmName("categoryRepository")
    val categoryRepository: BookDetailService
        get() = BookshelfRepositoryImpl(coreStore)

    @JvmStatic
    fun getHomeRepository(): BookTextService = CampaignRepositoryImpl(coreStore)

    /**
     * A user id above zero counts as logged in, so an id of 0 or below means logged out.
     */
    fun isLoggedIn(): Boolean = coreStore.getUserId() > 0

    /**
     * The property's default getter would be named isLoggedIn(), the same as the function above,
     * so Java sees it as loggedIn().
     */
    @get:JvmName("loggedIn")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    val isNewVersion: Boolean
        get() = coreStore.getVersionCode() > 300

    /**
     * The nullable flag from coreStore is passed through, so null reaches the caller as is.
     */
    fun getLastSyncTime(): Boolean? = coreStore.getSyncFlag()

    fun isVip(): Boolean = coreStore.isVip()

    @JvmStatic
    fun getJsRepository(): AccountStatusService = SettingsRepository(coreStore)

    @JvmStatic
    fun getRecommendRepository(): RecommendService = recommendRepository

    @get:JvmName("recommendRepository")
    val recommendRepository: RecommendService
        get() = RecommendDataRepository(coreStore)

    @JvmStatic
    fun getAppRepository(): ChapterService = appRepository

    @get:JvmName("appRepository")
    val appRepository: ChapterService
        get() = PopupActRepository(coreStore)

    @JvmStatic
    fun getThemeRepository(): NoticeService = ThemeDataRepository(coreStore)

    /**
     * Unlike the other getters, this one is built on userActionStore rather than coreStore, so it
     * depends on the last store that init creates.
     */
    val userActionRepository: PopupApi
        get() = UserActionRepository(userActionStore)

    @JvmStatic
    fun getSearchRepository(): SearchService = searchRepository

    @get:JvmName("searchRepository")
    val searchRepository: SearchService
        get() = SearchDataRepository(coreStore)

    /**
     * Like the getters above, this one and the two after it build a new repository on each call,
     * each wrapping coreStore.
     */
    @JvmStatic
    fun getChapterRepository(): ReaderConfigService = ConfigRepository(coreStore)

    @JvmStatic
    fun getSettingsRepository(): ReadRecordService = VipRepository(coreStore)

    @JvmStatic
    fun getReadRepository(): PurchaseRecordService = PayOrderRepository(coreStore)
}
