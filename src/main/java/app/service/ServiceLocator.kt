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
import app.repository.BookshelfRepositoryImpl
import app.repository.CampaignRepositoryImpl
import app.repository.PayOrderRepository
import app.repository.PaymentRepository
import app.repository.PopupActRepository
import app.repository.RankRepository
import app.repository.ReaderConfigRepository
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
     * These are lateinit, so reading any repository, channel or user getter before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coreStore: CoreStore
    lateinit var userActionStore: UserActionStore
    lateinit var commentStore: CommentRepository
    private var initialized = false

    val languageCode: String
        get() = when (LocaleUtils.getAppLocale()) {
            Locale.SIMPLIFIED_CHINESE -> "zh-cn"
            Locale.TRADITIONAL_CHINESE -> "zh-tw"
            else -> "zh-tw"
        }

    fun getSimOperatorInfo(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simOperator = manager.simOperator
        val simCountryIso = manager.networkCountryIso
        // The result is the two values joined with a semicolon, operator first.
        return "$simOperator;$simCountryIso"
    }

    val timeZoneId: String
        get() = TimeZone.getDefault().id

    fun init(context: Context, config: StoreConfig) {
        // Only the first call takes effect; a later call with a different config is ignored, and
        // the stores keep the first apiUrl.
        if (initialized) return
        initialized = true
        AppInfo.init(context, config.ua, config.deviceId, config.lang, config.timezone, config.operatorInfo)
        val client = ApiClient(config.apiUrl)
        // All three stores share this single ApiClient.
        coreStore = CoreStore(context, client)
        commentStore = CommentRepository(context, client)
        userActionStore = UserActionStore(context, client)
    }

    /**
     * Every getter builds a new repository on each access, but all of them wrap the same
     * coreStore, so they share its state.
     */
    val storeRepository: StoreService
        get() = StoreDataRepository(coreStore)

    val userRepository: DownloadService
        get() = UserDataRepository(coreStore)

    val commentRepository: CommentApi
        get() = CommentDataRepository(commentStore)

    val bookRepository: UserService
        get() = AuthRepositoryImpl(coreStore)

    val accountRepository: BookService
        get() = RemoteStoreRepository(coreStore)

    val channel: String
        get() = coreStore.getChannel()

    val userInfo: UserProfile
        get() = coreStore.getUserProfile()

    val userId: Int
        get() = coreStore.getUserId()

    fun setChannel(channel: String) {
        coreStore.setChannel(channel)
    }

    /**
     * The action runs with Message2 as its receiver, through coreStore.
     */
    fun runOnCoreStore(action: Message2.() -> Unit) {
        coreStore.withMessage(action)
    }

    val rankRepository: PaymentService
        get() = PaymentRepository(coreStore)

    val recordRepository: RankService
        get() = RankRepository(coreStore)

    val benefitsRepository: BenefitService
        get() = BenefitsDataRepository(coreStore)

    val bookDetailRepository: BookShelfService
        get() = BookDataRepository(coreStore)

    val categoryRepository: BookDetailService
        get() = BookshelfRepositoryImpl(coreStore)

    val homeRepository: BookTextService
        get() = CampaignRepositoryImpl(coreStore)

    val isLoggedIn: Boolean
        get() = coreStore.getUserId() > 0

    val isNewVersion: Boolean
        get() = coreStore.getVersionCode() > 300

    val lastSyncTime: Boolean?
        get() = coreStore.getSyncFlag()

    val isVip: Boolean
        get() = coreStore.isVip()

    val jsRepository: AccountStatusService
        get() = SettingsRepository(coreStore)

    val recommendRepository: RecommendService
        get() = RecommendDataRepository(coreStore)

    val appRepository: ChapterService
        get() = PopupActRepository(coreStore)

    val themeRepository: NoticeService
        get() = ThemeDataRepository(coreStore)

    val userActionRepository: PopupApi
        get() = UserActionRepository(userActionStore)

    val searchRepository: SearchService
        get() = SearchDataRepository(coreStore)

    val chapterRepository: ReaderConfigService
        get() = ReaderConfigRepository(coreStore)

    val settingsRepository: ReadRecordService
        get() = VipRepository(coreStore)

    val readRepository: PurchaseRecordService
        get() = PayOrderRepository(coreStore)
}
