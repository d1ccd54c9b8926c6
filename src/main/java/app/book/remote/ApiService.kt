/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one request, and
 * Retrofit builds the implementation at runtime, so calling a method only describes the call; the
 * request runs when the returned RxJava Single is subscribed. The Single then emits the parsed
 * response once or fails with an error. The annotations decide where arguments go: @Query and
 * @QueryMap go into the URL, @Path fills a URL segment, @Field builds a form body, and @Body is
 * either converted whole or sent as given when it is already a RequestBody. No state is kept here,
 * and three paths are declared twice with different result types so callers can choose how the
 * same response is read.
 */
package app.book.remote

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.network.model.TotalPaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.BooleanDataModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CheckerModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.LoginMobileSmsModel
import com.elritix.data.network.request.MobileModel
import com.elritix.data.network.request.OrderModel
import com.elritix.data.network.request.PasswordModel
import com.elritix.data.network.request.RegisterModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit needs an interface here because it creates a proxy that turns each method's annotations
 * into a request. Kotlin default arguments declared on these methods are filled in before the
 * proxy is called, so the server sees the default values.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginByEmailCode(@Field("email") email: String, @Field("email_code") email_code: String): Single<AuthModel>

    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(@Field("email") email: String, @Field("send_type") send_type: String): Single<MessageModel>

    /**
     * The AuthMobileModel is turned into the request body by the converter. loginByEmailCode,
     * login, loginBySms, register and getSns all return AuthModel, so callers can handle their
     * results the same way.
     */
    @POST("v1/user.login")
    fun login(@Body mobile: AuthMobileModel): Single<AuthModel>

    @POST("v1/user.login_by_sms")
    fun loginBySms(@Body model: LoginMobileSmsModel): Single<AuthModel>

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * the base URL carries. Paths without the slash are appended to the base URL's path, and the
     * two forms reach the same place only when the base URL has no path beyond the host.
     */
    @POST("/v1/user.snscancel")
    fun cancelSns(@Body sns: SnsModel): Single<Any>

    @GET("/v1/user.cancelled")
    fun getCancelledStatus(): Single<MessageModel>

    @POST("v1/user.register")
    fun register(@Body registerModel: RegisterModel): Single<AuthModel>

    @POST("v1/user.set_email")
    @FormUrlEncoded
    fun setEmail(@Field("user_email") user_email: String,
                 @Field("email_code") email_code: String,
                 @Field("send_type") send_type: String): Single<MessageModel>

    /**
     * The response is typed as Any, so callers get no typed fields and can only tell success from
     * failure.
     */
    @POST("v1/user.resetpass")
    fun resetPassword(@Body passwordModel: PasswordModel): Single<Any>

    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendSms(@Field("mobile") mobile: String): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkMobile(@Field("mobile") mobile: String): Single<CheckerModel>

    @POST("v1/user.bindmobile")
    fun bindMobile(@Body model: MobileModel): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNickname(@Field("nickname") nickname: String): Single<Any>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>


    /**
     * Retrofit URL-encodes query values. For example, shareKey "a b" sends
     * v1/tokenizer.url?key=a%20b, so spaces or & in a key cannot split the query.
     */
    @GET("v1/tokenizer.url")
    fun getShareUrls(@Query("key") shareKey: String): Single<ShareTokenInfoModel>

    /**
     * The JSON object in the response is parsed straight into a string map, so callers look values
     * up by key instead of through a model class.
     */
    @GET("v1/deeplink.info")
    fun getDeeplinkInfo(
            @Query("campaign_id") campaignId: String,
            @Query("advertise_id") advertiseId: String
    ): Single<Map<String, String>>

    /**
     * Each map entry becomes one query parameter, in the map's iteration order. Retrofit throws
     * before sending if a key or value in the map is null.
     */
    @GET("v1/user.sns")
    fun getSns(@QueryMap queryMap: Map<String, String>): Single<AuthModel>

    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap queryMap: Map<String, String>): Single<Any>

    @GET("v1/notification.usercenter")
    fun getUserBadge(): Single<UserBadgeModel>

    @GET("v1/notification.background_icon")
    fun getBackgroundIcons(): Single<List<ThemeConfigModel>>


    /**
     * Both values go out as integers. For example, section = 1 and isNewUserInt = 0 send
     * ?section=1&new_user=0.
     */
    @GET("v1/recommend.index2")
    fun getIndexRecommend(@Query("section") section: Int,
                          @Query("new_user") isNewUserInt: Int): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.get_vip_list")
    fun getVipRecommendList(): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
            @Query("tj_id") tj_id: String,
            @Query("section") section: Int,
    ): Single<StoreRecommendModel>

    /**
     * None of the four parameters is nullable, so all four are always present in the query string.
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
            @Query("section") section: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("v1/index.navigation")
    fun getNavigation(@Query("section_id") section: Int): Single<List<StoreNavigationModel>>

    /**
     * The response is left untyped; syncShelfList posts the same body to the same path and parses
     * the reply instead.
     */
    @POST("v1/shelf.sync")
    fun syncShelf(@Body body: ShelfSyncModel): Single<Any>

    /**
     * This is the same endpoint and body as syncShelf, but here the reply is parsed as a list of
     * CloudShelfModel entries.
     */
    @POST("v1/shelf.sync")
    fun syncShelfList(@Body body: ShelfSyncModel): Single<List<CloudShelfModel>>

    /**
     * ResponseBody is returned unparsed. The caller reads the raw bytes itself, can read them only
     * once, and must close the body.
     */
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(@Query("mode") mode: Int): Single<ResponseBody>

    /**
     * The body is a prebuilt RequestBody, so no converter runs; its content type and bytes come
     * entirely from the caller.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(@Body body: RequestBody): Single<Any>

    /**
     * This is the same POST as syncBookshelf, but the raw ResponseBody is returned for the caller
     * to parse and close.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelfWithResult(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Although this saves data, it is a GET, so every value goes in the query string and floats
     * are written in their toString form. For example, tid = 5, status = 1, top = 0, order = 2.5f,
     * orderFile = 1.0f and parentTid = "7" send
     * ?tid=5&status=1&top=0&order=2.5&order_file=1.0&parent_tid=7.
     */
    @GET("v1/bookshelf.save")
    fun saveBookshelf(
            @Query("tid") tid: Int,
            @Query("status") status: Int,
            @Query("top") top: Int,
            @Query("order") order: Float,
            @Query("order_file") orderFile: Float,
            @Query("parent_tid") parentTid: String
    ): Single<MessageModel>

    /**
     * Paging here uses a next_id string passed as a query value rather than a numeric offset.
     * limit is sent alongside it.
     */
    @GET("v1/charge.task_list")
    fun getTaskList(@Query("next_id") nextId: String, @Query("limit") limit: Int): Single<ActAllListModel>

    /**
     * The task id is sent as a form field, so it appears in the POST body.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Single<MessageModel>

    @GET("v1/popup.list")
    fun getPopupList(): Single<PopupActListModel>

    @GET("v1/popup.adsense")
    fun getAdsPopups(@Query("pop_position") pop_position: Int): Single<ActOperationListModel>


    @GET("v1/new_book.index")
    fun getNewBooksIndex(
            @Query("section") section: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * Null status or order is left out of the query string. For example, status = null and order =
     * 2 sends "...&section_id=…&order=2" with no status.
     */
    @GET("v1/book.list")
    fun getBookList(
            @Query("class_type") class_type: String,
            @Query("target_class_id") target_class_id: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("section_id") section: Int,
            @Query("status") status: Int?,
            @Query("order") order: Int?
    ): Single<TotalPaginationModel<SearchBookModel>>

    @GET("v1/user.surplus")
    fun getBalance(): Single<BalanceModel>

    @GET("v1/user.charge")
    fun getPurchaseRecords(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    @GET("v1/user.premium")
    fun getPremium(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/myvip.detail")
    fun getVipDetail(): Single<UserVipOwnerModel>

    @GET("v1/user.premium_more")
    fun getMorePremium(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    @GET("v1/user.cost_detail")
    fun getCostDetail(
            @Query("book_id") bookId: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/user.cost_list")
    fun getCostBooks(@Query("offset") offset: Int,
                     @Query("limit") limit: Int): Single<List<CostBookModel>>

    @GET("v1/fuel.info")
    fun getFuelInfo(): Single<FuelPackageModel>

    /**
     * The reply body is parsed directly as a boolean rather than as a model.
     */
    @GET("v1/fuel.receive")
    fun receiveFuel(): Single<Boolean>


    @GET("v1/charge.list3")
    fun getChargeList(): Single<PurchaseWithBannerModel>

    @GET("v1/channel.list")
    fun getPaymentChannels(): Single<PaymentChannelsModel>

    /**
     * The caller's map supplies every query parameter, so which keys are sent depends entirely on
     * the caller.
     */
    @GET("v1/charge.chapterItem")
    fun getChapterItemProducts(
            @QueryMap queryMap: Map<String, String>
    ): Single<PurchaseProductModel>

    @GET("v1/charge.vip_list")
    fun getVipChargeList(
            @Query("channel_code") channelCode: String,
            @Query("privilege_info") privilegeInfo: String
    ): Single<UserVIPInfoDetailModel>

    @GET("v1/myvip.simple")
    fun getVipInfo(): Single<VIPInfoModel>

    @GET("v1/fuel.logs")
    fun getFuelLogs(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<PaginationModel<FuelLogItemModel>>

    @GET("v1/product.vip")
    fun getVipProducts(
            @Query("channel_code") channelCode: String,
            @Query("currency") currency: String
    ): Single<FuelPackageCardModel>

    /**
     * The map is serialized by the configured converter as a single object body whose keys are the
     * map's keys. verifyGoogleCharge uses the same shape.
     */
    @POST("v1/charge.huawei")
    fun verifyHuaweiCharge(@Body body: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * The same OrderModel body type is used for createAlipayOrder. The two differ only in path and
     * in the parsed payment model.
     */
    @POST("v1/charge.weixin")
    fun createWechatOrder(@Body pay: OrderModel): Single<WechatPayModel>

    @POST("v1/charge.alipay")
    fun createAlipayOrder(@Body pay: OrderModel): Single<AliPayModel>

    @POST("v1/charge.google")
    fun verifyGoogleCharge(@Body body: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/prize.use_prize")
    @FormUrlEncoded
    fun usePrize(@Field("id") id: Int): Single<CouponPopupModel>

    /**
     * offset and limit are nullable, and Retrofit leaves a null query value out. For example,
     * userStatus = 1, offset = null and limit = 10 send ?user_status=1&limit=10.
     */
    @GET("v1/prize.use_prize_list")
    fun getPrizeList(
            @Query("user_status") userStatus: Int,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?
    ): Single<BenefitsCardListModel<BenefitsCardModel>>

    @GET("v1/redeem.exchange")
    fun exchangeRedeemCode(@Query("redeem_code") redeemCode: String): Single<Any>

    // Search
    @POST("v1/search.multi")
    fun searchBooks(@Body body: SearchModel): Single<TotalPaginationModel<SearchBookModel>>

    /**
     * The reply is parsed as an array of strings.
     */
    @GET("v1/search.hot_keyword")
    fun getHotKeywords(@Query("section") section: Int): Single<Array<String>>

    // region Reading
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetail(
            @Path("book_id") bookId: Int,
            @Path("chapter_id") chapterId: Int,
            @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailNewModel>

    @GET("v1/index.quickentry")
    fun getQuickEntries(): Single<ActQuickMapModel>

    /**
     * The book id goes in the query string, while getSimpleChapters puts it in the path.
     */
    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * The ids travel inside the BookBatchModel body, which lets one POST return several books.
     */
    @POST("v1/book.batch")
    fun getBookBatch(@Body body: BookBatchModel): Single<List<BookModel>>

    /**
     * spreadShield is a nullable Boolean: true or false is sent as spread_shield=true or
     * spread_shield=false, and null omits the parameter. The same applies to getSubscribeTips and
     * getSimpleChapters.
     */
    @GET("v1/chapter.ordered")
    fun getOrderedChapters(
            @Query("book_id") bookId: Int,
            @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    @GET("v1/chapter.subscribe_tips2")
    fun getSubscribeTips(
            @Query("book_id") bookId: Int,
            @Query("chapter_id") chapterId: Int,
            @Query("spread_shield") spreadShield: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    /**
     * The book_id value replaces the {book_id} segment. For example, bookId = 42, sort = 1 and
     * spreadShield = null request v1/book/42/simple_chapters?sort=1.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
            @Path("book_id") bookId: Int,
            @Query("sort") sort: Int,
            @Query("spread_shield") spreadShield: Boolean?
    ): Single<SimpleBookCatalogModel>

    /**
     * limit and chapterLimit may be null and are then dropped from the query, while app_page,
     * book_id and offset are always sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getEndPageRecommend(
            @Query("app_page") appPage: String,
            @Query("book_id") bookId: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int?,
            @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    /**
     * All five values are form fields in the POST body. bookId is a String here, whereas the other
     * book endpoints in this interface take an Int.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
            @Field("product_id") productId: String,
            @Field("channel_code") channelCode: String,
            @Field("order_type") orderType: Int,
            @Field("book_id") bookId: String,
            @Field("section") section: Int
    ): Single<PaymentOrderModel>

    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(
            @Field("book_id") bookId: Int,
            @Field("prize_id") prizeId: Int
    ): Single<Any>

    /**
     * The leading slash makes this path resolve from the host root, as with cancelSns.
     */
    @GET("/v1/reward.reward_rank")
    fun getRewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteBook(
            @Field("book_id") bookId: Int,
            @Field("vote_num") voteNum: Int
    ): Single<Any>

    @GET("v1/user.reward")
    fun getRewardDetails(
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<RewardDetailModel>>

    /**
     * Despite its get prefix, this is a form POST; the single during value is sent in the body.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun getReadingReport(@Field("during") during: Int): Single<ReadingReportModel>

    /**
     * This uses the same ChapterBatchModel body as getBatchTips, but the reply is typed as Any and
     * therefore left unparsed for callers.
     */
    @POST("v1/chapter.batch2")
    fun batchChapters(@Body body: ChapterBatchModel): Single<Any>

    @POST("v1/chapter.batch_tips")
    fun getBatchTips(@Body chapterBatchModel: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    @GET("v1/chapter.batch_list")
    fun getBatchList(): Single<BatchSubscribeCountModel>

    /**
     * Only offset is sent for paging; there is no limit parameter, so the page size is not set by
     * the client.
     */
    @GET("v1/user.batch_detail")
    fun getBatchDetails(
            @Query("book_id") bookId: Int,
            @Query("parent_id") parentId: Int,
            @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * section is nullable and is omitted from the query when null; topic_type, offset and limit
     * are always sent.
     */
    @GET("v1/topic.topic_book_list")
    fun getTopicBookList(
            @Query("topic_type") topic_type: Int,
            @Query("section") section: Int?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Single<List<BookTopicModel>>

    @GET("v1/topic.relevant_list")
    fun getRelevantTopics(
            @Query("section") section: Int,
            @Query("book_id") bookId: Int
    ): Single<List<BookTopicModel>>

    @GET("v1/topic.get_book_list")
    fun getTopicBooks(@Query("id") topicId: Int): Single<BookTopicListModel>

    /**
     * The leading slash resolves from the host root. The reply object is parsed into a map from
     * string keys to integer values.
     */
    @GET("/v1/comment.whatParagraph")
    fun getParagraphComments(@Query("comment_target") index: Int,
                             @Query("chapter_id") chapterId: Int): Single<Map<String, Int>>

    @POST("v1/readlog.save")
    fun saveReadLog(@Body readLog: ReadLogModel): Single<Any>

    /**
     * The batch save and the delete both post a body object and return a MessageModel. Their
     * request shapes come from HistoryCloudSave and HistoryCloudDelete respectively.
     */
    @POST("v1/readlog.batchsave")
    fun batchSaveReadLog(@Body historyCloudSave: HistoryCloudSave): Single<MessageModel>

    @POST("v1/readlog.delete")
    fun deleteReadLog(@Body historyCloudDelete: HistoryCloudDelete): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/tag.add")
    fun addTag(
            @Field("book_id") bookId: Int, @Field("tag") tag: String
    ): Single<MessageModel>

    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel?>

    /**
     * Like getTaskList, this pages by a next_id string. The result is wrapped in a
     * PaginationModel.
     */
    @GET("v1/readlog.pull")
    fun pullReadLog(@Query("next_id") nextId: String,
                    @Query("limit") limit: Int)
            : Single<PaginationModel<ReadLogItemModel>>

    /**
     * This path also starts with a slash, so it resolves from the host root rather than under the
     * base URL's path.
     */
    @GET("/v1/user.snsdetail")
    fun getBindList(): Single<BindAccountModel>

    // endregion

    @GET("v1/firebase.upload_id")
    fun uploadPushId(@Query("push_id") pushId: String): Single<Any>

    @GET("v1/huawei.upload_id")
    fun uploadHuaweiPushId(@Query("push_id") pushId: String): Single<Any>

    /**
     * is_html defaults to 1. A call that omits it still sends is_html=1, because Kotlin fills in
     * the default before Retrofit builds the query.
     */
    @GET("v1/messagecenter.listByType")
    fun getNewListMessage(
            @Query("type") type: Int,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int,
            @Query("is_html") isHtml: Int = 1
    ): Single<MessageDataModel>

    @GET("v1/book.extention")
    fun checkNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    @GET("v1/version.tips")
    fun getAppVersion(): Single<AppVersionModel>

    @GET("v1/ads.list_new")
    fun getAds(): Single<AdsConfigsModel>

    /**
     * This returns the same AdsConfigsModel as getAds, but from the unlogin_list_new path.
     */
    @GET("v1/ads.unlogin_list_new")
    fun getUnloginAds(): Single<AdsConfigsModel>


    @GET("v1/rank.name")
    fun getRankNames(@Query("section_id") section: Int): Single<List<RankNameModel>>

    @GET("v1/rank.list")
    fun getRankList(@Query("type") type: String, @Query("section") section: Int): Single<List<RankBookModel>>

    /**
     * limit defaults to 20. For example, getBookRewardRanking(7) requests
     * /v1/reward.ranking?book_id=7&limit=20 from the host root.
     */
    @GET("/v1/reward.ranking")
    fun getBookRewardRanking(@Query("book_id") bookId: Int, @Query("limit") limit: Int = 20): Single<FanRanksListModel>

    @GET("v1/banner.indexV2")
    fun getBanners(@Query("section") section: Int) : Single<List<BannerModel>>

    @GET("v1/sign.continued_list")
    fun getSignList(): Single<WelfareSignModel?>

    /**
     * needAds is sent as an integer under the query name ads, alongside section.
     */
    @GET("v1/sign.continued2")
    fun getSignDialog( @Query("section") section: Int,
                       @Query("ads") needAds: Int): Single<DialogRecommendModel?>

    /**
     * once_task_type is nullable and is omitted from the query when null.
     */
    @GET("v1/welfare.daily")
    fun getDailyBenefits(@Query("once_task_type") once_task_type: Int?): Single<BenefitsModel>

    @POST("v1/welfare.receive")
    fun receiveWelfare(@Body body: WelfareReceiveModel): Single<MessageModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    @GET("v1/version.review")
    fun getVersionReview(): Single<BooleanDataModel>

    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(@Part part: MultipartBody.Part): Single<UploadAvatarModel>

    @GET("v1/recommend.splash")
    fun getSplash(): Single<SplashModel>

    @GET("v1/book.hot_list")
    fun getHotBooks(@Query("book_id") book_id: Int) : Single<RecommendModel>

    @GET("v1/book.classlist")
    fun getGenres(@Query("section_id") section: Int):Single<List<GenreModel>>

    @GET("v1/search.same_author")
    fun getSameAuthorBooks(@Query("book_id") book_id: Int): Single<List<SearchBookModel>>

    /**
     * This calls the same endpoint with the same three parameters as getProdivderData2; only the
     * parsed model differs. num is omitted when null.
     */
    @GET("v1/recommend.get")
    fun getDialogData(
        @Query("app_page") app_page: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    /**
     * This is the same request as getDialogData, but the reply is parsed into Recommend2Model.
     */
    @GET("v1/recommend.get")
    fun getProdivderData2(
        @Query("app_page") app_page: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<Recommend2Model>

}
