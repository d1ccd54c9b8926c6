/*
 * Declares the HTTP endpoints that a Retrofit client turns into request calls, covering accounts
 * and login, messages, coupons and rewards, payments and orders, store listings and
 * recommendations, books and chapters, the cloud shelf, reading history, proofreading and welfare
 * tasks. Each method maps one annotated path to one request, and its parameters become query
 * strings, form fields, multipart parts, path segments or a body written by the client's
 * converter. Every method returns an RxJava Single, so with Retrofit's RxJava adapter nothing is
 * sent until the Single is subscribed, and then the parsed reply or an error is emitted once. The
 * interface holds no state and needs no order of calls of its own; the base URL, headers and
 * converters come from the Retrofit instance that creates it.
 */
package com.elritix.data.network

import io.reactivex.Single

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.network.model.TotalPaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AdsRewardModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindMessageModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CheckerModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.FollowedAuthorsModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingPrefersModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShareContentModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.TipsChapterDownloadModel
import com.elritix.data.network.model.TopRankingModel
import com.elritix.data.network.model.TopicRecommendModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserProofreadModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.elritix.data.network.model.WalletDetailsModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.EmailPasswordModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.LoginMobileSmsModel
import com.elritix.data.network.request.MobileModel
import com.elritix.data.network.request.OrderModel
import com.elritix.data.network.request.PasswordModel
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.ReadPrefersModel
import com.elritix.data.network.request.RegisterModel
import com.elritix.data.network.request.SearchByBookNameModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.SectionsModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.TagsSearchModel
import com.elritix.data.network.request.WelfareReceiveModel

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MultipartBody.Part as MultipartPart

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
 * Paths that start with a slash are resolved from the host root, and the others relative to the
 * base URL's path, so both kinds reach the same place only when the base URL has no path. Several
 * endpoints are declared more than once under different method names or reply types. Because
 * Retrofit deserializes into whatever type a method declares, the same server reply can surface as
 * different models depending on which method a caller picks.
 */
interface ApiService {

    /**
     * The registration fields travel in the request body rather than the URL, and the reply is
     * read as the same AuthModel that the login endpoints below return.
     */
    @POST("v1/user.register")
    fun resisterWithMobile(@Body body: RegisterModel): Single<AuthModel>

    /**
     * Mobile login whose credentials are serialized from AuthMobileModel into the body.
     */
    @POST("v1/user.login")
    fun loginWithMobile(@Body body: AuthMobileModel): Single<AuthModel>

    /**
     * Another mobile login that also yields an AuthModel; its fields come from
     * LoginMobileSmsModel, so this interface does not fix which of them must be present.
     */
    @POST("v1/user.login_by_sms")
    fun loginSmsMobile(@Body body: LoginMobileSmsModel): Single<AuthModel>

    /**
     * The caller builds the whole query string from params, so this interface sets no required
     * keys; an empty map sends the request with no query at all, and each entry is URL-encoded by
     * Retrofit.
     */
    @GET("v1/user.sns")
    fun loginWithSns(@QueryMap params: Map<String, String>): Single<AuthModel>

    /**
     * Uses the same QueryMap style as loginWithSns, but the reply is typed as Any, so callers can
     * only rely on the Single succeeding or failing, not on any reply fields.
     */
    @GET("v1/user.bindsns")
    fun bindUserSns(@QueryMap params: Map<String, String>): Single<Any>

    /**
     * Shares PasswordModel with resetPassword; this endpoint's reply is parsed as an AuthModel,
     * while resetPassword's reply is left untyped.
     */
    @POST("v1/user.setpass")
    fun setupPassword(@Body body: PasswordModel): Single<AuthModel>

    /**
     * Same body type as setupPassword, but the reply is typed Any, so no auth data is read back
     * from it.
     */
    @POST("v1/user.resetpass")
    fun resetPassword(@Body body: PasswordModel): Single<Any>

    /**
     * FormUrlEncoded makes Retrofit send the mobile value as a single form field in an
     * application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendSms(@Field("mobile") mobile: String): Single<Any>

    /**
     * The answer comes back as a CheckerModel, not as an HTTP error, so callers read the result
     * from the model's fields.
     */
    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkUserMobileExists(@Field("mobile") mobile: String): Single<CheckerModel>

    /**
     * The binding data is serialized from MobileModel; the untyped reply means only success or
     * failure is observed.
     */
    @POST("v1/user.bindmobile")
    fun bindUserMobile(@Body body: MobileModel): Single<Any>

    /**
     * Both ids are sent as integer form fields; complaint_type is passed through unchanged with no
     * local range check.
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun reportComment(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<MessageModel>

    /**
     * Email registration returns an AuthModel like the mobile flows, so both paths end with the
     * same kind of auth result.
     */
    @POST("v1/user.email_register")
    fun registerEmail(@Body body: EmailPasswordModel): Single<AuthModel>

    /**
     * The email address goes in a form field, and the reply is parsed as EmailCheckModel.
     */
    @FormUrlEncoded
    @POST("v1/user.check_email")
    fun checkEmail(@Field("email") email: String): Single<EmailCheckModel>

    /**
     * send_type is a free string that is sent as given; the verification and set-password
     * endpoints below take the same field name.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmailCodeNoLogin(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    /**
     * Sends the email, the send_type and the received code together in one form body, and the
     * result comes back as a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCodeNoLogin(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Sends four form fields in one request and reads the reply as an AuthModel, so this call
     * returns auth data rather than just a message.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<AuthModel>

    /**
     * Unlike sendEmailCodeNoLogin, this variant adds a third field named code alongside email and
     * send_type.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    fun sendEmailCodeLogin(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("code") code: String
    ): Single<MessageModel>

    /**
     * Posts to v1/user.set_email with user_email, email_code and send_type.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailCode(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    /**
     * Targets the same v1/user.set_email path as setEmailCode but omits send_type, so the server
     * receives only two fields from this variant.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun checkEmailCodeFromChangeEmail(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Has the same three form fields as checkEmailCodeNoLogin, but posts to a separate path.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    fun checkEmailCodeLogin(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * Logs in with an email code and returns an AuthModel; it sends no send_type field.
     */
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun emailCodeLogin(
        @Field("email") email: String,
        @Field("email_code") emailCode: String
    ): Single<AuthModel>

    /**
     * Password login by email, with credentials serialized from AuthEmailModel into the body.
     */
    @POST("v1/user.email_login")
    fun emailLogin(@Body body: AuthEmailModel): Single<AuthModel>

    /**
     * Only the password is sent as a form field, with no account field here, so any account
     * context has to come from the request setup outside this interface.
     */
    @FormUrlEncoded
    @POST("v1/user.password_check")
    fun emailPasswordCheck(@Field("password") password: String): Single<MessageModel>


    /**
     * In a multipart request the RequestBody part is sent as given, and the Int and String parts
     * go through the configured converter. The unnamed images list adds each MultipartPart
     * unchanged, so every part must already carry its own name; an empty list adds no image parts.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun uploadFeedBack(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part images: List<MultipartPart>
    ): Single<MessageModel>

    /**
     * The map is serialized as the whole body, so its keys are exactly the field names the server
     * receives.
     */
    @POST("v1/feedback.add_chapter_error")
    fun uploadReaderErrorBack(@Body requestBody: Map<String, String>): Single<MessageModel>

    /**
     * Pages with offset and limit and returns a plain list; is_html is an integer flag that is
     * passed through unchanged.
     */
    @GET("v1/messagecenter.list")
    fun getListMessage(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<List<MessageListModel>>

    /**
     * A per-type variant of getListMessage whose reply is a wrapper model instead of a bare list.
     */
    @GET("v1/messagecenter.listByType")
    fun getNewListMessage(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<MessageDataModel>

    /**
     * With the Kotlin defaults, offset and limit are null, and Retrofit leaves null query
     * parameters out of the URL. Calling with only userStatus therefore sends no paging parameters
     * at all.
     */
    @GET("v1/prize.use_prize_list")
    fun requestBenefitsList(
        @Query("user_status") userStatus: Int,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Single<BenefitsCardListModel<BenefitsCardModel>>

    /**
     * The coupon id is a form field, and the reply model is named for a popup result.
     */
    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    fun useCoupon(@Field("id") id: Int): Single<CouponPopupModel>

    /**
     * The ids to delete are serialized from BatchMessageModel, so a single call covers many
     * messages.
     */
    @POST("v1/messagecenter.batchDelete")
    fun batchDeleteMessage(@Body batchMessageModel: BatchMessageModel): Single<MessageModel>

    /**
     * Four identifiers are sent as query parameters; the Kotlin sensorsId parameter is sent under
     * the name distinct_id. Because all four are non-null Strings, none of them can be omitted
     * from the URL.
     */
    @GET("v1/report.app_id")
    fun bindAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") sensorsId: String,
        @Query("from_channel") channel: String
    ): Single<MessageModel>

    /**
     * Takes no parameters, so which user is returned depends on credentials added outside this
     * interface.
     */
    @GET("v1/user.info")
    fun getUser(): Single<UserModel>

    /**
     * Registers a push id through a GET query; the reply is untyped.
     */
    @GET("v1/firebase.upload_id")
    fun setupUserFirebasePushId(@Query("push_id") pushId: String): Single<Any>

    /**
     * Same shape as the Firebase upload but with a different path, so each push provider's id goes
     * to its own endpoint.
     */
    @GET("v1/huawei.upload_id")
    fun setupUserHuaWeiPushId(@Query("push_id") pushId: String): Single<Any>

    /**
     * Fetches a single map-shaped model with no parameters.
     */
    @GET("v1/index.quickentry")
    fun getActQuick(): Single<ActQuickMapModel>

    /**
     * Reads the user's score for one book; the book id is sent as a query parameter.
     */
    @GET("v1/book.user_score")
    fun searchBookScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    /**
     * The older ad configuration endpoint, which returns a single AdsConfigModel.
     */
    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    /**
     * Same reply type as fetchAdsConfigUnLogin; the two differ only by path, which is chosen by
     * whether the user is logged in.
     */
    @GET("v1/ads.list_new")
    fun fetchAdsConfig(): Single<AdsConfigsModel>

    /**
     * The logged-out counterpart of fetchAdsConfig, with an identical reply model.
     */
    @GET("v1/ads.unlogin_list_new")
    fun fetchAdsConfigUnLogin(): Single<AdsConfigsModel>

    /**
     * Version information with no parameters.
     */
    @GET("v1/version.tips")
    fun getAppVersion(): Single<AppVersionModel>

    /**
     * Offset and limit paging over a plain list of books; channel_id is a String while section is
     * an Int.
     */
    @GET("v1/index.guessyoulike")
    fun getStoreMoreRecommend(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    /**
     * Hits search.same_author_new and returns a wrapper model, while authorOtherBook further down
     * hits search.same_author and returns a bare list.
     */
    @GET("v1/search.same_author_new")
    fun getSameAuthorBooks(
        @Query("book_id") bookId: Int
    ): Single<SameAuthorBooksModel>

    /**
     * The query key is section_id here, whereas most store calls use section.
     */
    @GET("v1/index.navigation")
    fun getStoreNavigation(@Query("section_id") sectionId: Int): Single<List<StoreNavigationModel>>

    /**
     * Returns a list of StoreRecommendModel blocks for one section.
     */
    @GET("v1/recommend.index")
    fun getStoreRecommend(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    /**
     * Same reply type as getStoreRecommend, plus a new_user integer flag and a different path.
     */
    @GET("v1/recommend.index2")
    fun getStoreNewTypeRecommend(
        @Query("section") section: Int,
        @Query("new_user") newUser: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * Returns a single StoreRecommendModel for one recommendation id, so the caller gets one block
     * rather than a list.
     */
    @GET("v1/recommend.get_more")
    fun getBookStoreMore(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int
    ): Single<StoreRecommendModel>

    /**
     * A null num is dropped from the query string; getRecommend2 below calls the same path with
     * the same parameters and differs only in its reply model.
     */
    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    /**
     * Identical request to getRecommend; the reply is parsed as Recommend2Model instead.
     */
    @GET("v1/recommend.get")
    fun getRecommend2(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<Recommend2Model>

    /**
     * limit and chapterLimit are nullable and are left out of the URL when null, while offset is
     * always sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getEndPageBook(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    /**
     * No parameters; the reply has the same list type as getStoreRecommend.
     */
    @GET("v1/recommend.get_vip_list")
    fun getVIPBookRecommend(): Single<List<StoreRecommendModel>>

    /**
     * The leading slash makes this path resolve from the host root. Paging here uses next_id
     * together with limit instead of an offset.
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountList(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    /**
     * The short discount summary; userDiscountDetail below returns the fuller model.
     */
    @GET("v1/mydiscount.simple")
    fun getUserDiscountInfo(): Single<DiscountInfoModel>

    /**
     * Takes a section and a payment channel code as query parameters.
     */
    @GET("v1/mydiscount.detail")
    fun userDiscountDetail(
        @Query("section") section: Int,
        @Query("channel_code") channelCode: String
    ): Single<DiscountDetailInfoModel>

    /**
     * Products are filtered by channel code and currency, and both are sent as strings.
     */
    @GET("v1/product.discount2")
    fun getDiscountProduct(
        @Query("channel_code") channelCode: String,
        @Query("currency") currency: String
    ): Single<DiscountProductModel>

    /**
     * Both ids are form fields, and the reply is typed Any.
     */
    @FormUrlEncoded
    @POST("v1/charge.paypal")
    fun completePayPal(
        @Field("product_id") productId: String,
        @Field("payment_id") paymentId: String
    ): Single<Any>

    /**
     * The same OrderModel body is also used by getWechatOrder; the path picks the payment channel
     * and the reply model.
     */
    @POST("v1/charge.alipay")
    fun getAlipayOrder(@Body order: OrderModel): Single<AliPayModel>

    /**
     * Same request body as getAlipayOrder, but with a WeChat-specific reply model.
     */
    @POST("v1/charge.weixin")
    fun getWechatOrder(@Body order: OrderModel): Single<WechatPayModel>

    /**
     * book_id is sent as a String while section and order_type are Ints; all five fields are
     * non-null and are always present in the form.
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

    /**
     * Looks up the latest order for one channel code.
     */
    @GET("v1/order.latest_query")
    fun queryPendingOrder(@Query("channel_code") channelCode: String): Single<PaymentOrderModel>

    /**
     * Cancellation is done through a GET with the order id in the query string.
     */
    @GET("v1/order.cancel")
    fun cancelOrder(@Query("order_id") orderId: String): Single<MessageModel>

    /**
     * Older same-author endpoint that returns a bare list.
     */
    @GET("v1/search.same_author")
    fun authorOtherBook(@Query("book_id") bookId: Int): Single<List<SearchBookModel>>

    /**
     * Pages one book's cost records with offset and limit.
     */
    @GET("v1/user.cost_detail")
    fun getUserCostDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    /**
     * Takes no parameters and returns a reduction summary.
     */
    @GET("v1/user.cost_reduction")
    fun getUserDiscountReduction(): Single<DiscountReductionInfoModel>

    /**
     * The short VIP summary; getUserVipOwner and getUserVIPInfoDetail return fuller models.
     */
    @GET("v1/myvip.simple")
    fun getUserVIPInfo(): Single<VIPInfoModel>

    /**
     * Binding information from user.snsinfo.
     */
    @GET("v1/user.snsinfo")
    fun bindMessage(): Single<BindMessageModel>

    /**
     * A leading-slash path, so it resolves from the host root; it returns the detailed binding
     * model.
     */
    @GET("/v1/user.snsdetail")
    fun bindAccounts(): Single<BindAccountModel>

    /**
     * Gift prize
     */
    @FormUrlEncoded
    @POST("v1/book.reward")
    fun rewardBook(
        @Field("book_id") bookId: Int,
        @Field("coin") coin: Int
    ): Single<Any>

    /**
     * Same path and fields as bookReward below; this variant reads the reply as Any.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook2(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<Any>

    /**
     * Identical request to rewardBook2, with the reply parsed as a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun bookReward(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<MessageModel>

    /**
     * Sends the book, the pack prize id and a count in one form.
     */
    @FormUrlEncoded
    @POST("v1/book.rewardPrizeToBookByPack")
    fun rewardByPack(
        @Field("book_id") bookId: Int,
        @Field("pack_prize_id") packPrizeId: Int,
        @Field("reward_num") rewardNum: Int
    ): Single<MessageModel>

    /**
     * Returns the user's pack items that rewardByPack draws from via pack_prize_id.
     */
    @GET("v1/user.getUserPrizeListByPack")
    fun getGiftPackList(): Single<List<GiftPackItemModel>>

    /**
     * The older vote endpoint, with an untyped reply.
     */
    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteBook(
        @Field("book_id") bookId: Int,
        @Field("vote_num") voteNum: Int
    ): Single<Any>

    /**
     * Same two fields as voteBook on a newer path, and its reply is a MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/book.vote2")
    fun voteBook2(
        @Field("book_id") bookId: Int,
        @Field("vote_num") voteNum: Int
    ): Single<MessageModel>

    /**
     * The redeem code travels in the URL query rather than in a body.
     */
    @GET("v1/redeem.exchange")
    fun rewardCode(@Query("redeem_code") redeemCode: String): Single<Any>

    /**
     * Pages the reward log with offset and limit.
     */
    @GET("v1/user.reward")
    fun getRewardLog(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<RewardDetailModel>>

    /**
     * Takes no parameters and returns a list of reward items.
     */
    @GET("v1/reward.List")
    fun getRewardList(): Single<List<RewardItemModel>>

    /**
     * Uploads one ReadLogModel; getBookReadLog reads the same model type back for a single book.
     */
    @POST("v1/readlog.save")
    fun saveReadLog(@Body readLogModel: ReadLogModel): Single<Any>

    /**
     * Fetches one book's read log by id.
     */
    @GET("v1/readlog.get")
    fun getBookReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * Cursor paging: next_id is a String passed back from the previous page rather than a numeric
     * offset.
     */
    @GET("v1/readlog.pull")
    fun getUserReadLog(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * Both fields are Strings even though they hold a book id and a count, so any number
     * formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("v1/month_ticket.vote")
    fun voteMonTicket(
        @Field("book_id") bookId: String,
        @Field("vote_number") voteNumber: String
    ): Single<VoteMonTicketModel>

    /**
     * Offset and limit paging that returns a single wrapper model.
     */
    @GET("v1/user.follow_author_list")
    fun getFollowedAuthors(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<FollowedAuthorsModel>

    /**
     * Follows or unfollows through one GET endpoint; the status integer is sent as given.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorUserId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    /**
     * Banners for one section from banner.indexV2.
     */
    @GET("v1/banner.indexV2")
    fun getStoreBanner(@Query("section") section: Int): Single<List<BannerModel>>

    /**
     * Returns a list of theme configs with no parameters.
     */
    @GET("v1/notification.background_icon")
    fun getAppThemeConfig(): Single<List<ThemeConfigModel>>

    /**
     * A POST with a leading-slash path; the account to unbind is described by SnsModel in the
     * body.
     */
    @POST("/v1/user.snscancel")
    fun unbindUserSns(@Body body: SnsModel): Single<Any>

    /**
     * The reply is read as a plain string array.
     */
    @GET("v1/search.hot_keyword")
    fun searchHotWords(@Query("section") section: Int): Single<Array<String>>

    /**
     * Same paging and reply model as incomeList; only the path differs.
     */
    @GET("v1/user.goldlist")
    fun goldList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<WalletDetailsModel>>

    /**
     * Same parameters and list type as goldList, on its own path.
     */
    @GET("v1/user.incomeList")
    fun incomeList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<WalletDetailsModel>>

    /**
     * Both values are Strings here, whereas getShareInfo below takes Int ids.
     */
    @GET("v1/share.params")
    fun getShareContent(
        @Query("book_id") bookId: String,
        @Query("share_type") shareType: String
    ): Single<ShareContentModel>

    /**
     * share_type and target_id are Ints, unlike the String pair in getShareContent.
     */
    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    /**
     * Resolves a share key into a ShareTokenInfoModel.
     */
    @GET("v1/tokenizer.url")
    fun getShareTokenInfo(@Query("key") key: String): Single<ShareTokenInfoModel>

    /**
     * A leading-slash path that returns whether the user may proofread the given book.
     */
    @GET("/v1/book.userProofread")
    fun checkAccessOfProofread(@Query("book_id") bookId: Int): Single<UserProofreadModel>

    /**
     * Book
     */
    @GET("v1/book/userFreeChapters")
    fun getReserveChapter(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    /**
     * A single book by id.
     */
    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * Ids are serialized from BookBatchModel, so one request returns many books.
     */
    @POST("v1/book.batch")
    fun getBookBatch(@Body bookBatch: BookBatchModel): Single<List<BookModel>>

    /**
     * Returns a CheckNewBookModel for one book.
     */
    @GET("v1/book.extention")
    fun isNewBook(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    /**
     * book_id fills the {book_id} path segment; a null spread_shield is omitted, and true or false
     * is written as text.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun simpleBookCatalog(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spread: Boolean?
    ): Single<SimpleBookCatalogModel>

    /**
     * Same nullable spread_shield handling as simpleBookCatalog.
     */
    @GET("v1/chapter.ordered")
    fun getSubscribedChapterIds(@Query("book_id") bookId: Int, @Query("spread_shield") spread: Boolean?): Single<BookSubscriptionModel>

    /**
     * Subscription tips for one chapter, with spread_shield dropped when it is null.
     */
    @GET("v1/chapter.subscribe_tips2")
    fun getChapterSubscribeInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("spread_shield") spread: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    /**
     * The reply is typed Any, so its shape is decided by the converter, not by this interface.
     */
    @POST("v1/chapter.batch2")
    fun getChapterContentBatch(@Body chapterBatch: ChapterBatchModel): Single<Any>

    /**
     * Both ids are path segments; getChapterNew uses the chapter2 path and returns a different
     * model.
     */
    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getChapter(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailModel>

    /**
     * Same parameters as getChapter on the chapter2 path.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterNew(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailNewModel>

    /**
     * Retrofit skips a null form field, so a null batch sends only book_id and chapter_num.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun getChapterContentBatchWithLimit(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNum: Int,
        @Field("batch") batch: Int?
    ): Single<Any>

    /**
     * Takes the same ChapterBatchModel as getChapterContentBatch but returns tips instead of
     * content.
     */
    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(@Body chapterBatch: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * Takes no parameters and returns counts.
     */
    @GET("v1/chapter.batch_list")
    fun getBookBatchSubscribeCount(): Single<BatchSubscribeCountModel>

    /**
     * Free-reading info for one book.
     */
    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * The reply is read as a map from String keys to Int values.
     */
    @GET("/v1/chapter.chapterProofreadInfo")
    fun getChapterProofreadInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    /**
     * A leading-slash path that returns a String-to-Int map.
     */
    @GET("/v1/comment.whatParagraph")
    fun getParagraphComments(
        @Query("comment_target") commentTarget: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    /**
     * Posts a ProofreadPostModel.
     */
    @POST("/v1/chapter.addChapterProofread")
    fun postProofread(@Body proofreadPost: ProofreadPostModel): Single<MessageModel>

    /**
     * Balance with no parameters.
     */
    @GET("v1/user.surplus")
    fun getUserBalance(): Single<BalanceModel>

    /**
     * Offset and limit paging over cost records.
     */
    @GET("v1/user.cost_list")
    fun getUserCostList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostBookModel>>

    /**
     * Unlike most lists here, limit comes before offset, but each is a named query parameter, so
     * the order in the URL does not matter.
     */
    @GET("/v1/chapter.chapterProofreadList")
    fun getProofreadList(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("what_paragraph") whatParagraph: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginationModel<ProofreadInfoModel>>

    /**
     * Claims a prize for an event through form fields.
     */
    @FormUrlEncoded
    @POST("v1/charge.receive_prize")
    fun getCouponCard(
        @Field("event_id") eventId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<MessageModel>

    /**
     * Last-page activity info for one book.
     */
    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getDedicatedCouponInfo(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    /**
     * Claims a prize with a GET, with both ids in the query string.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getDedicatedCouponPrize(
        @Query("event_id") eventId: Int,
        @Query("prize_id") prizeId: Int
    ): Single<MessageModel>

    /**
     * The reply is wrapped in BaseDataModel, unlike most calls, so callers unwrap it before using
     * LastPageBookInfoModel.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLasePageBookInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    /**
     * The position is sent as a form field.
     */
    @FormUrlEncoded
    @POST("v1/user.sign")
    fun checkIn(@Field("position") position: Int): Single<CheckInModel>

    /**
     * Payment channels with no parameters.
     */
    @GET("v1/channel.list")
    fun getPaymentChannels(): Single<PaymentChannelsModel>

    /**
     * Cloud Shelf
     */
    @GET("v1/bookshelf.pull")
    fun bookShelfPullJson(@Query("mode") from: Int): Single<ResponseBody>

    /**
     * Posts the same raw RequestBody as bookShelfPush to the same path; this variant keeps the raw
     * ResponseBody so the caller can parse it.
     */
    @POST("v1/bookshelf.sync")
    fun bookShelfPushWithResponse(@Body cloudShelf: RequestBody): Single<ResponseBody>

    /**
     * Same path and body type as shelfPush; this variant parses the reply as a list of shelf
     * entries.
     */
    @POST("v1/shelf.sync")
    fun shelfPull(@Body params: ShelfSyncModel): Single<List<CloudShelfModel>>

    /**
     * The map becomes the whole body.
     */
    @POST("v1/shelf.delete")
    fun shelfDelete(@Body params: Map<String, String>): Single<Any>

    /**
     * The same request as shelfPull, but with the reply typed Any.
     */
    @POST("v1/shelf.sync")
    fun shelfPush(@Body params: ShelfSyncModel): Single<Any>

    /**
     * Map body, untyped reply.
     */
    @POST("v1/shelf.save")
    fun shelfSave(@Body params: Map<String, String>): Single<Any>

    /**
     * A RequestBody skips the converter, so the caller's content type and bytes are sent
     * unchanged.
     */
    @POST("v1/bookshelf.sync")
    fun bookShelfPush(@Body cloudShelf: RequestBody): Single<Any>


    /**
     * Saves a shelf entry through a GET; order and order_file are Floats, and parent_tid is a
     * String.
     */
    @GET("v1/bookshelf.save")
    fun bookShelfSave(
        @Query("tid") tid: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") order_file: Float,
        @Query("parent_tid") parent_tid: String
    ): Single<MessageModel>

    /**
     * Reports book content with the type as a free string.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBook(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * The reading duration is an Int form field named during.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReadingTime(@Field("during") during: Int): Single<ReadingReportModel>

    /**
     * Uploads a batch of history entries in one body.
     */
    @POST("v1/readlog.batchsave")
    fun historyCloudsave(@Body params: HistoryCloudSave): Single<MessageModel>

    /**
     * The entries to delete are described by HistoryCloudDelete.
     */
    @POST("v1/readlog.delete")
    fun historyCloudDelete(@Body params: HistoryCloudDelete): Single<MessageModel>

    /**
     * Purchase data is sent as a map body, and the reply is a RechargeSuccessModel.
     */
    @POST("v1/charge.google")
    fun completeGooglePlay(
        @Body fieldMap: Map<String, String>
    ): Single<RechargeSuccessModel>


    /**
     * Same body and reply types as completeGooglePlay on the subscription path.
     */
    @POST("v1/charge.google_subscribe")
    fun completeGooglePlaySubscription(
        @Body fieldMap: Map<String, String>
    ): Single<RechargeSuccessModel>

    /**
     * Same map-body pattern as the Google Play calls, on the Huawei path.
     */
    @POST("v1/charge.huawei")
    fun completeHuaWei(
        @Body fieldMap: Map<String, String>
    ): Single<RechargeSuccessModel>

    /**
     * New books for one section.
     */
    @GET("v1/new_book.index")
    fun getNewBooks(
        @Query("section") section: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * RecommendList
     */
    @GET("v1/item_recommend.index")
    fun getTopicRecommend(
        @Query("id") topicId: String,
        @Query("section") section: Int
    ): Single<TopicRecommendModel>

    /**
     * Offset and limit paging over premium items.
     */
    @GET("v1/user.premium")
    fun getUserPremiumList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    /**
     * Same parameters and model as getUserPremiumList on the premium_more path.
     */
    @GET("v1/user.premium_more")
    fun getUserOldPremiumList(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<PremiumModel>>

    /**
     * show_limit is a separate value from limit and is sent alongside it.
     */
    @GET("v1/rank.toplist")
    fun getTopRanking(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("show_limit") showLimit: Int
    ): Single<List<TopRankingModel>>

    /**
     * The key is section_id here.
     */
    @GET("v1/rank.name")
    fun getRankName(@Query("section_id") sectionId: Int): Single<List<RankNameModel>>

    /**
     * The rank type is a String.
     */
    @GET("v1/rank.list")
    fun getRankList(@Query("type") type: String, @Query("section") section: Int): Single<List<RankBookModel>>

    /**
     * Packages filtered by channel code and currency.
     */
    @GET("v1/product.vip")
    fun getFuelPackageCards(
        @Query("channel_code") channelCode: String,
        @Query("currency") currency: String
    ): Single<FuelPackageCardModel>

    /**
     * privilege_info is a String query value that is passed through unchanged.
     */
    @GET("v1/charge.vip_list")
    fun getUserVIPInfoDetail(
        @Query("channel_code") channelCode: String,
        @Query("privilege_info") privilegeInfo: String
    ): Single<UserVIPInfoDetailModel>

    /**
     * The detailed VIP ownership model.
     */
    @GET("v1/myvip.detail")
    fun getUserVipOwner(): Single<UserVipOwnerModel>

    /**
     * Claims daily premium rewards through a GET.
     */
    @GET("v1/vip.pick_daily_premium")
    fun getVIPDailyRewards(): Single<DailyRewardsModel>

    /**
     * A null section is omitted from the URL, while topic_type, offset and limit are always sent.
     */
    @GET("v1/topic.topic_book_list")
    fun getBookTopic(
        @Query("topic_type") type: Int,
        @Query("section") section: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<BookTopicModel>>

    /**
     * Topics related to one book in one section.
     */
    @GET("v1/topic.relevant_list")
    fun getBookDetailBookTopic(@Query("section") section: Int, @Query("book_id") bookId: Int): Single<List<BookTopicModel>>

    /**
     * Returns a single topic list model for one topic id.
     */
    @GET("v1/topic.get_book_list")
    fun getBookTopicList(@Query("id") id: Int): Single<BookTopicListModel>

    /**
     * Posts two separate scores, translation quality and story development, for one target.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postBookScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") quality: Int,
        @Field("story_development") development: Int
    ): Single<MessageModel>

    /**
     * Fuel package info with no parameters.
     */
    @GET("v1/fuel.info")
    fun getFuelPackage(): Single<FuelPackageModel>

    /**
     * Offset and limit paging over fuel log items.
     */
    @GET("v1/fuel.logs")
    fun getFuelLogs(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<PaginationModel<FuelLogItemModel>>

    /**
     * The reply is read directly as a Boolean.
     */
    @GET("v1/fuel.receive")
    fun requestFuelReward(): Single<Boolean>

    /**
     * Offset and limit paging over limited-free books.
     */
    @GET("v1/recommend.freelist")
    fun getLimitedFreeBooks(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<PaginationModel<LimitedFreeBookModel>>

    /**
     * Pages with offset only; no limit is sent.
     */
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * Sends the book id as a form field and returns the download list.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getListChapterDownload(@Field("book_id") bookId: Int): Single<ChapterDownloadListModel>

    /**
     * Monthly ticket balance with no parameters.
     */
    @GET("v1/month_ticket.user_balance")
    fun getMonTicketBalance(): Single<MonTicketModel>

    /**
     * Same form field as getListChapterDownload on the tips path.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_tips")
    fun getTipsChapterDownload(@Field("book_id") bookId: Int): Single<TipsChapterDownloadModel>

    /**
     * channel_id is a String here.
     */
    @GET("v1/channel.index")
    fun getChannelRecommends(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Same item_recommend.index path as getTopicRecommend but written with a leading slash, which
     * resolves from the host root. It takes an Int id where getTopicRecommend takes a String.
     */
    @GET("/v1/item_recommend.index")
    fun getSubRecommends(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Splash recommendation with no parameters.
     */
    @GET("v1/recommend.splash")
    fun getSplashRecommend(): Single<SplashModel>

    /**
     * The reply is a plain String-to-String map.
     */
    @GET("v1/deeplink.info")
    fun getDeeplinkByCampaignId(
        @Query("campaign_id") campaignId: String,
        @Query("advertise_id") advertiseId: String
    ): Single<Map<String, String>>

    /**
     * Shares its name with the overload below but hits charge.list, with every query entry
     * supplied by the caller.
     */
    @GET("v1/charge.list")
    fun getProductList(@QueryMap paramsMap: Map<String, String>): Single<PurchaseWithBannerModel>

    /**
     * Despite sharing a name with the QueryMap overload, this calls charge.list3 with no query
     * parameters.
     */
    @GET("v1/charge.list3")
    fun getProductList(): Single<PurchaseWithBannerModel>

    /**
     * The caller supplies every query entry.
     */
    @GET("v1/charge.chapterItem")
    fun getQuickProduct(@QueryMap paramsMap: Map<String, String>): Single<PurchaseProductModel>

    /**
     * Same parameters and reply type as getSelected, on the featured_special path.
     */
    @GET("v1/recommend.featured_special")
    fun getChkSelected(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedRecommendModel>>

    /**
     * A null once_task_type is left out of the query string.
     */
    @GET("v1/welfare.daily")
    fun getListBenefits(@Query("once_task_type") onceTaskType: Int?): Single<BenefitsModel>

    /**
     * Posts a WelfareReceiveModel.
     */
    @POST("v1/welfare.receive")
    fun requestBenefits(@Body params: WelfareReceiveModel): Single<MessageModel>

    /**
     * Finishes a task by id through a form field.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishBenefits(@Field("id") id: Int): Single<MessageModel>

    /**
     * A leading-slash path; limit caps the ranking size.
     */
    @GET("/v1/reward.ranking")
    fun getBookRewardRanking(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<FanRanksListModel>

    /**
     * Offset and limit paging with is_html passed through unchanged.
     */
    @GET("/v1/reward.history")
    fun getBookReward(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<BookRewardModel>>

    /**
     * Top reward info for one book.
     */
    @GET("/v1/reward.reward_rank")
    fun getRewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * Returns a single ActOperationModel.
     */
    @GET("/v1/system.warn")
    fun requestSystemWarn(): Single<ActOperationModel>

    /**
     * Popup activities with no parameters.
     */
    @GET("v1/popup.list")
    fun getPopupActs(): Single<PopupActListModel>

    /**
     * Cursor paging with a String next_id.
     */
    @GET("v1/charge.task_list")
    fun requestActOperationAll(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    /**
     * Filters by the popup position integer.
     */
    @GET("v1/popup.adsense")
    fun requestActOperation(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    /**
     * Ad reward info with no parameters.
     */
    @GET("v1/ads.reward")
    fun getAdsReward(): Single<AdsRewardModel>

    /**
     * Sends both ids as query parameters to claim a reward.
     */
    @GET("v1/ads.finish_new")
    fun getRewardByAd(
        @Query("id") id: Int,
        @Query("version_id") versionId: Int
    ): Single<AdRewardModel>

    /**
     * The reply type is the same RecommendModel that getRecommend returns.
     */
    @GET("v1/book.hot_list")
    fun getBookHotList(@Query("book_id") bookId: Int): Single<RecommendModel>

    /**
     * The Kotlin parameter is named type but is sent as section_id.
     */
    @GET("v1/book.classlist")
    fun genre(@Query("section_id") type: Int): Single<List<GenreModel>>

    /**
     * status and order are nullable and left out when null; the class type and target class id are
     * Strings.
     */
    @GET("v1/book.list")
    fun genreList(
        @Query("class_type") genreType: String,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") sectionId: Int,
        @Query("status") status: Int?,
        @Query("order") order: Int?
    ): Single<TotalPaginationModel<SearchBookModel>>

    /**
     * Reads preferences through a POST with a SectionsModel body.
     */
    @POST("v1/user.read_prefer_list")
    fun getUserReadingPrefers(@Body params: SectionsModel): Single<ReadingPrefersModel>

    /**
     * The nickname is sent as a form field.
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateUserNick(@Field("nickname") nickname: String): Single<Any>

    /**
     * The unnamed part must already carry its own form-data name, because Retrofit adds it
     * unchanged.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(@Part avatar: MultipartPart): Single<UploadAvatarModel>

    /**
     * Saves a ReadPrefersModel.
     */
    @POST("v1/user.read_prefer_save")
    fun saveUserReadingPrefers(@Body params: ReadPrefersModel): Single<MessageModel>

    /**
     * Search criteria travel in the body, and the reply is a TotalPaginationModel.
     */
    @POST("v1/search.multi")
    fun search(@Body params: SearchModel): Single<TotalPaginationModel<SearchBookModel>>

    /**
     * Adds a String tag to a book.
     */
    @FormUrlEncoded
    @POST("v1/tag.add")
    fun postTag(
        @Field("book_id") bookId: Int,
        @Field("tag") tag: String
    ): Single<MessageModel>

    /**
     * Returns a PaginationModel, unlike search and searchByTags, which return
     * TotalPaginationModel.
     */
    @POST("v1/search.book_name")
    fun searchByBookName(@Body params: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    /**
     * Tag search with a body and a TotalPaginationModel reply.
     */
    @POST("v1/search.book_tags")
    fun searchByTags(@Body params: TagsSearchModel): Single<TotalPaginationModel<SearchBookModel>>

    /**
     * The ads flag is an Int sent alongside section.
     */
    @GET("v1/sign.continued2")
    fun welfareCheckIn(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>

    /**
     * The sign-in list model with no parameters.
     */
    @GET("v1/sign.continued_list")
    fun getWelfareSign(): Single<WelfareSignModel>

    /**
     * Detail entries for one feedback thread.
     */
    @GET("v1/feedback.detail")
    fun getFeedDetailList(@Query("feed_id") feedId: Int): Single<List<FeedDetailModel>>

    /**
     * Offset and limit paging over the user's feedback.
     */
    @GET("v1/feedback.my_feedback_list")
    fun getUserFeedList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>

    /**
     * The badge model with no parameters.
     */
    @GET("v1/notification.usercenter")
    fun getUserNotification(): Single<UserBadgeModel>

    /**
     * Offset and limit paging over purchase records.
     */
    @GET("v1/user.charge")
    fun getPurchaseLog(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    /**
     * The shield list with no parameters.
     */
    @GET("v1/complaint.user_shield_list")
    fun getShieldList(): Single<ShieldListModel>

    /**
     * Reports a chapter with an integer complaint type.
     */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun reportChapter(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    /**
     * A leading-slash path; the vote type is a String.
     */
    @FormUrlEncoded
    @POST("/v1/chapter.chapterProofreadVote")
    fun voteProofread(
        @Field("id") id: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * hidden_book is sent along with section and paging.
     */
    @GET("v1/recommend.rand_banner")
    fun getRandBanner(
        @Query("hidden_book") hiddenBook: Int,
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedModel>>

    /**
     * Same parameters and reply type as getChkSelected.
     */
    @GET("v1/recommend.featured")
    fun getSelected(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<SelectedRecommendModel>>

}
