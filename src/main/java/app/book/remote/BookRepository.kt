/*
 * Wraps a remote service interface for a reading app and exposes one Kotlin method per backend
 * call, mostly returning the service's RxJava Single unchanged. The service proxy is created once
 * from ApiClient, and every method calls through it. Several methods do more than forward their
 * arguments: they map booleans to 0/1 flags, build request models, assemble string maps for social
 * login and payment verification, or serialize bookshelf lists to a JSON body with a dedicated
 * Moshi adapter. Others use ignoreElement to turn a Single into a Completable, decode chapter text
 * before emitting it, or reshape payment responses.
 */
package app.book.remote

import app.util2.ObfuscatedStringCodec
import app.page.detail.PageDetailStub
import com.squareup.moshi.Moshi
import com.elritix.common.network.ApiClient
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.*
import com.elritix.data.network.request.*
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Holds no mutable fields of its own; apart from setAuthToken and serverTime, which act on the
 * shared client, each method builds a new request from its arguments alone.
 */
class BookRepository(private val client: ApiClient) {
    /**
     * Created once per repository and shared by every method, so all calls go through the same
     * service proxy and the same client configuration.
     */
    private val api = client.createService(ApiService::class.java)

    fun getBooksByIds(bookIds: IntArray) = api.getBookBatch(BookBatchModel(bookIds, true))

    fun checkNewBook(bookId: Int) = api.checkNewBook(bookId)

    fun getBatchSubscribeCount() = api.getBatchList()

    fun getBenefits(status: Int?) = api.getDailyBenefits(status)

    /**
     * hasInfo becomes 1 or 0, but isPrimary becomes true or null rather than false; e.g. (7, true,
     * false) calls getSimpleChapters(7, 1, null).
     */
    fun getSimpleBookCatalog(bookId: Int, hasInfo: Boolean = false, isPrimary: Boolean = false) =
        api.getSimpleChapters(bookId, if (hasInfo) 1 else 0, if (isPrimary) true else null)

    fun getPurchaseDetails(page: Int) = api.getPurchaseRecords(page, 15)

    fun getRankBooks(type: String, channelId: Int) = api.getRankList(type, channelId)

    fun getBookTopics(page: Int, pageSize: Int) = api.getRelevantTopics(page, pageSize)

    fun getRankNames(period: Int) = api.getRankNames(period)

    fun getRecommend(section: Int) = api.getHotBooks(section)

    fun getRewardDetails(bookId: Int) = api.getRewardDetails(bookId, 15)

    fun getReadLog(bookId: Int) = api.getReadLog(bookId)

    fun getPremiumList(bookId: Int) = api.getMorePremium(bookId, 15)

    fun getStoreRecommend(id: String, page: Int) = api.getMoreRecommend(id, page)

    fun getPremiums(bookId: Int) = api.getPremium(bookId, 15)

    fun getTopicBooks(topicId: Int, status: Int?, page: Int, pageSize: Int) =
        api.getTopicBookList(topicId, status, page, pageSize)

    fun loginWithSms(mobile: String, smscode: String) = api.loginBySms(LoginMobileSmsModel(mobile = mobile, smscode = smscode))

    fun getBookTopicList(bookId: Int) = api.getTopicBooks(bookId)

    fun loginWithPassword(mobile: String, password: String) = api.login(AuthMobileModel(mobile = mobile, password = password))

    /**
     * ignoreElement discards the response body, so callers see only completion or error; version
     * is null unless given.
     */
    fun getChapterContentBatch(bookId: Int, chapterIds: IntArray, version: Int? = null): Completable = api.batchChapters(ChapterBatchModel(bookId, chapterIds, true, version)).ignoreElement()

    /**
     * Both social logins share the getSns endpoint and differ only in map contents: sns_platform
     * selects the provider, then QQ sends openid and access_token while Weixin sends a single
     * code.
     */
    fun loginWithQq(unionId: String, accessToken: String) = api.getSns(mutableMapOf(
        "sns_platform" to "qq",
        "openid" to unionId,
        "access_token" to accessToken
    ))

    fun loginWithWeixin(code: String) = api.getSns(mutableMapOf(
        "sns_platform" to "weixin",
        "code" to code
    ))

    /**
     * Uses the same request shape as getChapterContentBatch but with a fixed one-element id array,
     * the flag true and no version, and it also discards the result.
     */
    fun fetchChapterContent(bookId2: Int) = api.batchChapters(ChapterBatchModel(bookId2, intArrayOf(1), true)).ignoreElement()

    fun getMessages(type: Int, page: Int) = api.getNewListMessage(type, page, 15)

    // The chapter content arrives encoded and is decoded with the book id before use
    fun getChapterDetail(bookId: Int, chapterId: Int, showAll: Boolean): Single<ChapterDetailNewModel> = api.getChapterDetail(
        bookId, chapterId,
            if (showAll) 1 else 0
    ).map { detail -> detail.copy(
        chapter = detail.chapter?.let {
            // Runs inside map for each emitted detail and only when chapter is non-null; a null
            // chapter stays null. Any exception thrown by decode is delivered as the Single's
            // error instead of being thrown to the caller.
            val decodedBytes = ObfuscatedStringCodec.decode(bookId, it.id, it.content)
            // String(ByteArray, Charset) replaces malformed UTF-8 sequences instead of throwing,
            // so bad bytes yield replacement characters rather than an error.
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            // Only content is replaced; every other chapter field, and every other field of the
            // outer detail, is copied unchanged.
            it.copy(content = decodedString)
        }
    ) }

    fun setupFirebasePush(pushId: String) = api.uploadPushId(pushId).ignoreElement()

    fun getChapterSubscribeInfo(bookId2: Int, chapter2NumberId: Int) = api.getSubscribeTips(bookId2, chapter2NumberId, true)

    fun setupHuaweiPush(pushId: String) = api.uploadHuaweiPushId(pushId).ignoreElement()

    fun getDeeplink(campaignId: String, advertiseId: String) = api.getDeeplinkInfo(campaignId, advertiseId)
        .map { it["deeplink"] ?: "" }

    fun register(mobile: String, password: String, smsCode: String, nick: String) = api.register(
        RegisterModel(
            mobile = mobile,
            password = password,
            smsCode = smsCode,
            nickName = nick
        )
    )

    fun getEndPageBooks(appPage: String, type1: Int, type: Int, channelId: Int?, order: Int?) = api.getEndPageRecommend(
        appPage,
        type1,
        type,
        channelId,
        order
    )

    fun getReadingReport(bookId2: Int) = api.getReadingReport(bookId2)

    fun getGenres(section: Int) = api.getGenres(section)

    fun getActOperations(bookId2: Int) = api.getAdsPopups(bookId2)

    fun searchBooksByClass(
        classType: String,
        targetClassId: String,
        page: Int,
        sex: Int,
        bookStatus: Int?,
        wordNumberType: Int?
    ) = api.getBookList(classType, targetClassId, page, 15, sex,
            bookStatus,
            wordNumberType)

    fun getActAll(nextId: String, pageSize: Int) = api.getTaskList(nextId, pageSize)

    fun getFanRanks(bookId2: Int) = api.getBookRewardRanking(bookId2)

    /**
     * A null prize list stays null in the model rather than becoming an empty array.
     */
    fun receiveWelfare(prizeIds: List<Int>?) = api.receiveWelfare(WelfareReceiveModel(prizeIds?.toIntArray()))

    fun getRewardTopThree(bookId: Int) = api.getRewardTopThree(bookId)

    fun getBenefitsCards(type0: Int, type: Int?, vipLevel: Int?) = api.getPrizeList(type0, type, vipLevel)

    fun getStoreRecommends(page: Int) = api.getNewBooksIndex(page)

    fun getSwitchState() = api.receiveFuel()

    fun getCounters(chapterVersion: Int, chapterNumberId: Int) = api.getParagraphComments(chapterVersion, chapterNumberId)

    fun resetPassword(mobile: String, password: String, smsCode: String) = api.resetPassword(
        PasswordModel(
            mobile = mobile,
            password = password,
            smsCode = smsCode
        )
    ).ignoreElement()

    fun getPaymentChannels() = api.getPaymentChannels()

    fun rewardBook(giftType: Int, rewardCount: Int) = api.rewardBook(giftType, rewardCount).ignoreElement()

    fun getPopupActs() = api.getPopupList()

    fun redeemCode(code: String) = api.exchangeRedeemCode(code).ignoreElement()

    fun getPurchaseWithBanner() = api.getChargeList()

    fun saveReadLog(bookId: Int, articleId: Int, chapterTitle: String, time: Int, eventTime: Int) = api.saveReadLog(
        ReadLogModel(
            bookId = bookId,
            chapterId = articleId,
            chapterTitle = chapterTitle,
            position = time,
            readTime = eventTime
        )
    ).ignoreElement()

    fun getSearchBooks(bookId: Int) = api.getSameAuthorBooks(bookId)

    /**
     * Currency is always sent as USD, and a null channel code falls back to "googleplay".
     */
    fun getGooglePlayProducts(channelCode: String?) = api.getChapterItemProducts(mapOf(
        "channel_code" to (channelCode ?: "googleplay"),
        "currency" to "USD"
    ))

    /**
     * SearchModel is filled by position: page, a null second field, keyword, sex. The other search
     * variants below fill later positions of the same constructor, so any reordering of
     * SearchModel's parameters silently shifts their meaning.
     */
    fun searchBooks(keyword: String, sex: Int?, page: Int) = api.searchBooks(
        SearchModel(
            page,
            null,
            keyword,
            sex
        )
    )

    fun bindWeixin(code: String) = api.bindSns(mutableMapOf(
        "sns_platform" to "weixin",
        "code" to code
    )).ignoreElement()

    fun getRecommendByType(type: String, section: Int, cover: Int? = null) = api.getDialogData(type, section, cover)

    fun searchBooksFiltered(
        keyword: String,
        sex: Int?,
        page: Int,
        updated: Int?,
        bookStatus: Int?,
        category: String?
    ) = api.searchBooks(
        SearchModel(
            page,
            null,
            keyword,
            sex,
            bookStatus,
            updated,
            category
        )
    )

    fun bindMobile(mobile: String, smsCode: String) = api.bindMobile(
        MobileModel(
            mobile = mobile,
            smsCode = smsCode
        )
    ).ignoreElement()

    /**
     * Sends no keyword; the fixed 2 occupies the slot that searchBooksFiltered fills with
     * bookStatus, and recent takes the slot used there for updated.
     */
    fun searchBooksByType(sex: Int?, page: Int, category: String?, recent: Int?) = api.searchBooks(
        SearchModel(
            page,
            null,
            null,
            sex,
            2,
            recent,
            category
        )
    )

    fun downloadFile(bookId2: Int) = api.pullBookshelf(bookId2)

    fun getRecommend2(type: String, section: Int, cover: Int?) = api.getProdivderData2(type, section, cover)

    /**
     * count occupies the first slot, where the other variants put the page. All filters are null,
     * and a ninth positional argument is fixed at 1.
     */
    fun searchBooksByTag(sex: Int?, count: Int) = api.searchBooks(
        SearchModel(
            count,
            null,
            null,
            sex,
            null,
            null,
            null,
            null,
            1
        )
    )

    /**
     * Builds a new Moshi instance on every call and registers RequestBookShelfListModelJsonAdapter
     * for PageDetailStub, so each list entry is written in that adapter's shape. The page
     * parameter is stored as mode and value as hidden. The JSON is sent as a UTF-8 body and the
     * response is discarded.
     */
    fun pushBookShelf(syncMode: Boolean, page: Int, list: List<PageDetailStub>, value: Int = 1) = api.syncBookshelf(
        RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            BookShelfSyncListModelJsonAdapter(
                Moshi.Builder()
                    .add(
                        PageDetailStub::class.java,
                        RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                    ).build()
            ).toJson(
                BookShelfSyncListModel(
                    isFirstPush = syncMode,
                    hidden = value,
                    mode = page,
                    list = list
                )
            )
        )
    ).ignoreElement()

    /**
     * Evaluated on every read, so it reflects the client's current offset rather than a value
     * captured at construction.
     */
    val serverTime get() = client.currentTimeOffset()

    /**
     * As in searchBooksByTag, count takes the page slot; the sixth position, which carries updated
     * or recent elsewhere, is fixed at 3.
     */
    fun searchBooksByCategory(sex: Int?, count: Int) = api.searchBooks(
        SearchModel(
            count,
            null,
            null,
            sex,
            null,
            3
        )
    )

    fun getShareToken(key: String) = api.getShareUrls(key)

    fun getTags(count: Int) = api.getHotKeywords(count)

    /**
     * Serializes the payload exactly as pushBookShelf does, but calls the result-returning
     * endpoint and keeps the response; value has no default here. Any change to the payload shape
     * must be made in both methods.
     */
    fun syncBookShelf(syncMode: Boolean, page: Int, list: List<PageDetailStub>, value: Int) = api.syncBookshelfWithResult(
        RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            BookShelfSyncListModelJsonAdapter(
                Moshi.Builder()
                    .add(
                        PageDetailStub::class.java,
                        RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                    ).build()
            ).toJson(
                BookShelfSyncListModel(
                    isFirstPush = syncMode,
                    hidden = value,
                    mode = page,
                    list = list
                )
            )
        )
    )

    fun getSplash() = api.getSplash()

    fun sendEmailCode(email: String, type: String) = api.sendEmail(email, type)

    fun uploadCoverImage(data1: Int, sectionId: Int, chapterType: Int, fontSize: Float, spreadWidth: Float, folderName: String) = api.saveBookshelf(
            data1,
            sectionId,
            chapterType,
            fontSize,
            spreadWidth,
            folderName
    )

    fun getBanners(type: Int) = api.getBanners(type)

    fun sendSms(mobile: String) = api.sendSms(mobile).ignoreElement()

    fun checkMobileExists(mobile: String) = api.checkMobile(mobile)
        .map { it.exists }

    fun getBooksByChannel(page: Int, pageSize: Int, isSelected: Int, channelId: String) = api.getGuessYouLike(
        page,
        pageSize,
        isSelected,
        channelId
    )

    fun sendComment(count: Int, content: String) = api.addTag(count, content)

    /**
     * The map starts with four keys, with order_id empty when purchaseId is null. Inside also,
     * section is always added as the decimal text of bookSubGroupId, and book_id is added only
     * when present. E.g. bookSubGroupId 3 with bookId null sends five keys, with section "3". The
     * reply's code, desc and data are combined with purchaseToken and sku, so the result carries
     * the identity of its purchase.
     */
    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        purchaseId: String?,
        bookSubGroupId: Int,
        bookId: String?
    ) = api.verifyGoogleCharge(
        mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to (purchaseId ?: "")
        ).also {
            it["section"] = bookSubGroupId.toString()
            if (bookId != null) it["book_id"] = bookId
        }
    ).map { PaymentResultModel(it.code, it.desc, it.data, purchaseToken, sku) }

    fun getStoreNavigation(page: Int) = api.getNavigation(page)

    fun verifyEmailCode(email: String, code: String, type: String) = api.setEmail(email, code, type)

    /**
     * Builds the same map shape as completeGooglePlay, with the arguments placed by position:
     * status fills order_id (empty when null), errorMsg becomes section, and orderTime goes under
     * channel_code and event under book_id. The last two are added only when non-null, so with
     * both null the map has five keys.
     */
    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        status: String?,
        errorMsg: Int,
        event: String?,
        orderTime: String?
    ) = api.verifyHuaweiCharge(
        mutableMapOf(
            "package_name" to packageName,
            "product_id" to sku,
            "purchase_token" to purchaseToken,
            "order_id" to (status ?: "")
        ).also {
            it["section"] = errorMsg.toString()
            if (orderTime != null) it["channel_code"] = orderTime
            if (event != null) it["book_id"] = event
        }
    ).map { PaymentResultModel(it.code, it.desc, it.data, purchaseToken, sku) }

    fun getStoreRecommendsByPage(page: Int, count: Int) = api.getIndexRecommend(page, count)

    fun syncCloudShelf(addIds: IntArray, removeIds: IntArray) = api.syncShelfList(ShelfSyncModel(save = addIds, del = removeIds))

    /**
     * A null openId is sent as an empty string; the other arguments pass through in order.
     */
    fun createOrder(
        skuId: String,
        channel: String,
        type: Int,
        openId: String?,
        monthType: Int
    ) = api.createOrder(
        skuId,
        channel,
        type,
        openId ?: "",
        monthType
    )

    fun getBookSubscription(bookId2: Int) = api.getOrderedChapters(bookId2, true)

    /**
     * Unlike syncCloudShelf, passes a third model argument of 1 positionally and discards the
     * response.
     */
    fun pushShelf(addIds: IntArray, removeIds: IntArray) = api.syncShelf(ShelfSyncModel(addIds, removeIds, 1)).ignoreElement()

    fun loginWithEmail(email: String, code: String) = api.loginByEmailCode(email, code)

    fun getThemeConfigs() = api.getBackgroundIcons()

    fun unbindSns(snsPlatform: String) = api.cancelSns(SnsModel(snsPlatform)).ignoreElement()

    /**
     * Chooses between two endpoints by login state at call time; the flag is not stored.
     */
    fun getAdsConfigs(isLoggedIn: Boolean) = if (isLoggedIn) api.getAds() else api.getUnloginAds()

    fun getUserBadge() = api.getUserBadge()

    /**
     * Changes state on the shared client rather than in the repository.
     */
    fun setAuthToken(token: String) = client.setToken(token)

    fun getNotice(chapterSubGroupId: Int) = api.finishTask(chapterSubGroupId)

    fun getBalance() = api.getBalance()

    fun updateNick(nick: String) = api.updateNickname(nick).ignoreElement()

    fun getFuelLogs(page: Int) = api.getFuelLogs(page, 15)

    /**
     * The fixed 16 is passed after the two caller values; getCostBooks passes the same constant.
     */
    fun getCostDetails(cost: Int, postTime: Int) = api.getCostDetail(cost,
        postTime, 16)

    /**
     * Sends the file as a multipart part named avatar under the file's own name. OkHttp reads the
     * File when the body is written, not when this method builds it.
     */
    fun uploadAvatar(file: File) = api.uploadAvatar(
        MultipartBody.Part.createFormData(
            "avatar",
            file.name,
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        )
    )

    fun getFuelPackages() = api.getFuelInfo()

    fun getCostBooks(bookSubGroupId: Int) = api.getCostBooks(bookSubGroupId,
        16)

    fun getCouponPopup(couponId: Int) = api.usePrize(couponId)

    /**
     * Derives the currency from the channel: "weixin" or "alipay" gives CNY and any other value
     * gives USD, so "googleplay" gives USD.
     */
    fun getFuelPackageCards(channel: String) = api.getVipProducts(
        channel,
        when (channel) {
            "weixin", "alipay" -> "CNY"
            else -> "USD"
        }
    )

    fun getUserInfo() = api.getUserInfo()

    fun getUnreadMessages() = api.getCancelledStatus()

    fun getActQuickMap() = api.getQuickEntries()

    /**
     * The time string is passed through unchanged along with a fixed 50.
     */
    fun getReadLogs(time0: String) = api.pullReadLog(time0,
        50)

    fun getBooleanData() = api.getVersionReview()

    fun getAdsConfig() = api.getAdsConfig()

    fun getVipInfo() = api.getVipInfo()

    fun voteBook(chapterId: Int, sex: Int) = api.voteBook(chapterId, sex).ignoreElement()

    fun createAliPayOrder(product_id: String, source: Int) = api.createAlipayOrder(
        OrderModel(
            fee = product_id,
            type = source
        )
    )

    fun getVipInfoDetail(channel: String, showPrivilegeInfo: String) = api.getVipChargeList(channel,
        showPrivilegeInfo)

    /**
     * simple is sent as 1 or 0.
     */
    fun getDialogRecommend(data0: Int, simple: Boolean = false) = api.getSignDialog(data0,
        if (simple) 1 else 0)

    fun getAppVersion() = api.getAppVersion()

    fun getVipOwner() = api.getVipDetail()

    fun getBatchSubscribeDetails(bookId: Int, chapterIds: Int, source: Int) = api.getBatchDetails(bookId,
        chapterIds, source)

    fun getStoreRecommendList() = api.getVipRecommendList()

    fun getWelfareSign() = api.getSignList()

    /**
     * Uses the two-argument ChapterBatchModel constructor, so the flag and version that the other
     * chapter calls set explicitly take whatever defaults the model declares.
     */
    fun getBatchSubscribeInfo(bookId2: Int, chapterIds: IntArray) = api.getBatchTips(ChapterBatchModel(bookId2, chapterIds))

    fun createWechatOrder(product_id: String, source: Int) = api.createWechatOrder(
        OrderModel(
            fee = product_id,
            type = 1
        )
    )

    fun getBindAccount() = api.getBindList()

    /**
     * The list is copied into an array for the delete model, so an empty list sends an empty
     * array; saveCloudHistory wraps its list the same way.
     */
    fun deleteCloudHistory(books: List<String>) = api.deleteReadLog(HistoryCloudDelete(del = books.toTypedArray()))

    fun getBook(bookId: Int) = api.getBook(bookId)

    fun saveCloudHistory(books: List<String>) = api.batchSaveReadLog(HistoryCloudSave(save = books.toTypedArray()))
}
