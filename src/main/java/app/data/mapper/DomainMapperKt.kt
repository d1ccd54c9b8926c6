package app.data.mapper

import app.book.model.AccountList
import app.book.model.ActAll
import app.book.model.ActOperation
import app.book.model.ActOperationList
import app.book.model.ActQuick
import app.book.model.AdConfig
import app.book.model.AdConfigItem
import app.book.model.AdsConfig
import app.book.model.AdsMap
import app.book.model.Author
import app.book.model.StoreBanner
import app.book.model.BatchSubscribeCount
import app.book.model.BatchSubscribeDetail
import app.book.model.BatchSubscribeInfo
import app.book.model.BatchSubscribeItem
import app.book.model.Benefits
import app.book.model.BenefitItem
import app.book.model.BenefitsCard
import app.book.model.BenefitsCardList
import app.book.model.BindAccount
import app.book.model.BadgeItem
import app.book.model.Book
import app.book.model.BookReward
import app.book.model.BookTopic
import app.book.model.BookTopicList
import app.book.model.BooleanModel
import app.book.model.ChapterBatch
import app.book.model.ChapterDetail
import app.book.model.Chapter
import app.book.model.ChapterSubscribeInfo
import app.book.model.Channel
import app.book.model.ContentVersion
import app.book.model.CostBook
import app.book.model.CostDetail
import app.book.model.CouponPopup
import app.book.model.CouponPopupInfo
import app.book.model.DialogEvent
import app.book.model.DialogEventList
import app.book.model.DialogRecommend
import app.book.model.DialogRecommendBanner
import app.book.model.DiscountInfo
import app.book.model.EndPageBook
import app.book.model.EndPageChapterContent
import app.book.model.FanRanksList
import app.book.model.FinishResult
import app.book.model.FuelLogItem
import app.book.model.FuelPackage
import app.book.model.FuelPackageCard
import app.book.model.FuelPackageCardDetail
import app.book.model.Genre
import app.book.model.LinkBanner
import app.book.model.LinkStyle
import app.book.model.LinkTop
import app.book.model.MessageData
import app.book.model.MessageTypeList
import app.book.model.NewMessage
import app.book.model.PaymentChannel
import app.book.model.PaymentChannels
import app.book.model.PaymentMessage
import app.book.model.PaymentOrder
import app.book.model.PaymentResult
import app.book.model.PayParamsHolder
import app.book.model.PayRequest
import app.book.model.PopupAct
import app.book.model.PremiumDetail
import app.book.model.PrizeItem
import app.book.model.ProofreadInfo
import app.book.model.PurchaseDetail
import app.book.model.ActQuickMap as QuickMap
import app.book.model.RankBook
import app.book.model.RankName
import app.book.model.ReadLog
import app.book.model.ReadLogItem
import app.book.model.RecommendBlock
import app.book.model.RecommendBook
import app.book.model.RecommendGroup
import app.book.model.RewardDetail
import app.book.model.RewardTopThree
import app.book.model.RewardTopThreeItem
import app.book.model.SearchBook
import app.book.model.ShareTokenInfo
import app.book.model.SortOrder
import app.book.model.StoreCategory
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend
import app.book.model.StoreRecommendBanner
import app.book.model.ThemeConfig
import app.book.model.TopTag
import app.book.model.Topic
import app.book.model.TopicBook
import app.book.model.UserBadge
import app.book.model.UserProfile
import app.book.model.UserVIPRecharge
import app.book.model.UserVipOwner
import app.book.model.VipInfo
import app.book.model.WelfareSign
import app.book.model.WelfareSignItem
import app.book.model.ActAllList as ActivityList
import app.mapper.toDomain as toImageDomain
import app.page.detail.PageDetailStub
import app.data.entity.BookShelfEntity
import com.elritix.data.network.model.AccountListModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActAllModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickModel
import com.elritix.data.network.model.AdConfigItemModel
import com.elritix.data.network.model.AdConfigModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AuthorModel
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BatchSubscribeItemModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.BooleanDataModel
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupInfoModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DialogEventListModel
import com.elritix.data.network.model.DialogEventModel
import com.elritix.data.network.model.DialogRecommendBannerModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.EndPageChapterContentModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardDetailModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.LinkBannerModel
import com.elritix.data.network.model.LinkStyleModel
import com.elritix.data.network.model.LinkTopModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageTypeListModel
import com.elritix.data.network.model.NewMessageModel
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentMessageModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PopupActModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PrizeItemModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendBookModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardTopThreeItemModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.StoreCategoryModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendBannerModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.TopTagModel
import com.elritix.data.network.model.TopicBookModel
import com.elritix.data.network.model.TopicModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WechatPaylDetailModel
import com.elritix.data.network.model.WelfareSignListModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.elritix.domain.model.PurchaseProduct

// BookReward
fun toBookReward(source: BookRewardModel): BookReward = BookReward(
    source.userId,
    source.num,
    source.costTime,
    source.avatarUrl,
    source.prizeDesc,
    source.name,
    source.ranking,
    source.userVipLevel,
    source.userVipType
)


// RewardTopThree
fun toRewardTopThree(source: RewardTopThreeModel): RewardTopThree = RewardTopThree(
    list = source.list.map { it.toRewardTopThreeItem() },
    rewardNum = source.rewardNum,
    fuzzyRewardNum = source.fuzzyRewardNum
)


// ChapterBatchDomain
fun toChapterBatch(source: BookSubscriptionModel): ChapterBatch = ChapterBatch(
    source.chapterIds,
    source.freeLimitTime,
    source.discountTime,
    source.discountRelief,
    source.wholeSubscrpition
)


/**
 * Copies the four fields by name. toRewardTopThree calls this once per list entry and keeps the
 * server's order.
 */
fun RewardTopThreeItemModel.toRewardTopThreeItem(): RewardTopThreeItem = RewardTopThreeItem(
    num = num,
    userId = userId,
    avatarUrl = avatarUrl,
    name = name
)

// BookTopicDomain
fun BookTopicModel.toBookTopic(): BookTopic = BookTopic(
    id = id,
    topicName = topicName,
    shortName = shortName,
    intro = intro,
    addTime = addTime,
    addTimeSeconds = addTimeSeconds,
    topicCover = topicCover,
    bookNum = bookNum,
    readNum = readNum,
    userNum = userNum
)

// SearchBookDomain
fun SearchBookModel.toSearchBook(): SearchBook = SearchBook(
    id = bookId,
    sectionId = sectionId,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    cover = cover?.toImageDomain(),
    bookScore = bookScore,
    bookTags = bookTags
)

// UserBadgeDomain
fun UserBadgeModel.toUserBadge(): UserBadge = UserBadge(
    pay = pay?.toBadgeItem(),
    feedback = feedback?.toBadgeItem(),
    taskDaily = taskDaily?.toBadgeItem(),
    message = message?.toBadgeItem(),
    eventCenter = eventCenter?.toBadgeItem(),
    prizeCenter = prizeCenter?.toBadgeItem(),
)

// BookTopicListDomain
fun BookTopicListModel.toBookTopicList(): BookTopicList = BookTopicList(
    bookTopic = bookSelection?.toBookTopic(),
    bookList = bookList.map { it.toTopicBook() }
)

// ShareTokenInfoDomain
fun ShareTokenInfoModel.toShareTokenInfo(): ShareTokenInfo = ShareTokenInfo(
    url = url
)

/**
 * Wraps the server's result flag in the domain BooleanModel without changing it.
 */
fun BooleanDataModel.toBooleanData(): BooleanModel = BooleanModel(
    result = result
)

// StoreCategoryDomain
fun StoreCategoryModel.toStoreCategory(): StoreCategory = StoreCategory(
    name = name,
    id = id,
    cover = cover,
    type = type
)

/**
 * Copies one store channel by name. toStoreRecommend calls this for each entry of its channels
 * list.
 */
fun ChannelModel.toChannel(): Channel = Channel(
    appLink = appLink,
    channelId = channelId,
    channelName = channelName,
    img = img,
)

/**
 * The model carries no section. The caller passes one and it is stamped on the item, so every
 * navigation entry mapped in one call shares the same section value.
 */
fun StoreNavigationModel.toStoreNavigation(section: Int): StoreNavigation = StoreNavigation(
    title = title,
    url = url,
    icon = icon,
    appLink = appLink,
    section = section,
    action = action,
)

// SimpleChapterDomain
fun SimpleChapterModel.toSimpleChapter(bookId: Int): Chapter = Chapter(
    this.id,
    bookId,
    title,
    vip,
    0,
    0,
    0,
    0,
    price
)

/**
 * Each nested list is mapped element by element through its own sibling mapper, and order is kept.
 * An empty list from the server gives an empty list. Books go through toBook, so each one gets a
 * fresh latestChapterUpdate time from the device clock.
 */
fun StoreRecommendModel.toStoreRecommend(): StoreRecommend = StoreRecommend(
    name = name,
    subtitle = subtitle,
    books = books.map { it.toBook() },
    topics = topics.map { it.toTopic() },
    type = type,
    limitTime = limitTime,
    posId = posId,
    banners = banners.map { it.toStoreRecommendBanner() },
    category = category.map { it.toStoreCategory() },
    actionName = actionName,
    action = action,
    discountTime = discountTime,
    nextId = nextId,
    channels = channels.map { it.toChannel() },
    topTags = topTags.map { it.toTopTag() },
)

// ChapterDetailDomain
fun ChapterDetailModel.toChapterDetail(): ChapterDetail = ChapterDetail(
    id = id,
    name = name,
    vip = vip,
    prevChapter = prevChapter?.toChapterDetail(),
    nextChapter = nextChapter?.toChapterDetail(),
    content = content,
    hash = hash,
    chapterCode = chapterCode,
)

/**
 * Copies one recommend banner by name. toStoreRecommend maps each entry of its banners list
 * through this.
 */
fun StoreRecommendBannerModel.toStoreRecommendBanner(): StoreRecommendBanner =
    StoreRecommendBanner(
        id = id,
        dataType = dataType,
        title = title,
        desc = desc,
        appLink = appLink,
        img = img,
        popPosition = popPosition,
    )

// ChapterSubscribeDomain
fun ChapterSubscribeInfoModel.toChapterSubscribeInfo(): ChapterSubscribeInfo =
    ChapterSubscribeInfo(
        id = id,
        title = title,
        realPrice = realPrice,
        content = content,
        readTips = readTips,
        type = type,
        isNewBook = isNewBook,
        originPrice = originPrice,
        discountPrice = discountPrice,
        dedicatedPremium = dedicatedPremium,
        discount = discount,
        discountText = discountText
    )

// ThemeConfigDomain
fun ThemeConfigModel.toThemeConfig(): ThemeConfig = ThemeConfig(
    title = title,
    type = type,
    startTime = startTime,
    endTime = endTime,
    image = image
)

// CostBookDomain
fun CostBookModel.toCostBook(): CostBook = CostBook(
    coin = coin,
    premium = premium,
    costNum = costNum,
    bookId = bookId,
    bookName = bookName,
    authorName = authorName,
    isDiscount = isDiscount,
    bookCover = bookCover?.toImageDomain(),
    entireSubscription = entireSubscription,
    costTime = costTime
)

// TopTagDomain
fun TopTagModel.toTopTag(): TopTag = TopTag(
    appLink = appLink,
    tagName = tagName
)
// CostDetailDomain
fun CostDetailModel.toCostDetail(): CostDetail = CostDetail(
    id = id,
    bookId = bookId,
    chapterId = chapterId,
    coin = coin,
    premium = premium,
    costTime = costTime,
    discountCoin = discountCoin,
    chapterTitle = chapterTitle,
    batch = batch == 1
)

/**
 * Copies one topic by name. toStoreRecommend uses it for its topics list.
 */
fun TopicModel.toTopic(): Topic = Topic(
    id = id,
    name = name,
    desc = desc,
    link = link,
    image = image,
    popPosition = popPosition
)

// CouponPopupDomain
fun CouponPopupModel.toCouponPopup(): CouponPopup = CouponPopup(
    code = code,
    desc = desc,
    message = message,
    data = data.toCouponPopupInfo()
)

/**
 * id takes the model's own id, while bookId is the separate book reference.
 */
fun TopicBookModel.toTopicBook(): TopicBook = TopicBook(
    id = id,
    topicId = topicId,
    bookId = bookId,
    topicBookName = topicBookName,
    classId = classId,
    intro = intro,
    label = label,
    name = name,
    className = className,
    bookSubclass = bookSubclass,
    status = status,
    wordCount = wordCount,
    sequence = sequence,
    shortIntro = shortIntro,
    cover = cover?.toImageDomain(),
    voteNumber = voteNumber,
    readNumber = readNumber,
    userNum = userNum
)

/**
 * Copies the coupon popup payload by name. toCouponPopup calls it directly on a non-null data
 * field.
 */
fun CouponPopupInfoModel.toCouponPopupInfo(): CouponPopupInfo = CouponPopupInfo(
    title = title,
    desc = desc,
    endTime = endTime,
    buttonText = buttonText,
    action = action
)

/**
 * emailVerified is true only when userEmailVerify is exactly 1. coins is always 0 here,
 * whatever the model holds.
 */
fun UserModel.toUser(): UserProfile = UserProfile(
    id = userId,
    nick = nick,
    avatar = avatar,
    mobile = mobile,
    email = email,
    emailVerified = userEmailVerify == 1,
    level = userRegTime,
    score = userVipLevel,
    exp = userVipTime,
    lastLoginTime = userVipExpiry,
    gender = userCoin,
    followCount = userPremium,
    bookCount = dedicatedPremium,
    verified = signIn,
    vip = vipState,
    coins = 0,
    vipLevel = followAuthorNumber
)

/**
 * Copies one event entry by name. toDialogEventList calls it for each element of eventList.
 */
fun DialogEventModel.toDialogEvent(): DialogEvent = DialogEvent(
    prizeId = prizeId,
    prizeName = prizeName,
    prizeCondition = prizeCondition,
    rewardValue = rewardValue,
    validDay = validDay,
    prizeStatus = prizeStatus,
    desc = desc,
    eventId = eventId,
    img = img
)

/**
 * Keeps the group name and maps each event in order through toDialogEvent.
 */
fun DialogEventListModel.toDialogEventList(): DialogEventList = DialogEventList(
    name = name,
    eventList = eventList.map { it.toDialogEvent() }
)

/**
 * Arguments are positional, so their order must match the UserVIPRecharge constructor's parameter
 * order. Moving a parameter on either side can silently swap values of the same type, such as
 * title and desc.
 */
fun UserVIPRechargeModel.toUserVIPRecharge(): UserVIPRecharge = UserVIPRecharge(
    id,
    title,
    desc,
    priceDesc,
    firstMonthPrice,
    isFirstMonth,
    isOpen,
    badgeText,
    badgeColor,
    price,
    currency,
    saveMoney
)

/**
 * Each nullable nested object is mapped only when present and otherwise stays null, while
 * prizeList is always mapped. storeRecommend goes through toStoreRecommend, so any books inside it
 * get a device-clock time. toPaymentResult reaches this function through its data field.
 */
fun DialogRecommendModel.toDialogRecommend(): DialogRecommend = DialogRecommend(
    result = paymentMessage?.toPaymentMessage(),
    banner = banner?.toDialogRecommendBanner(),
    recommends = storeRecommend?.toStoreRecommend(),
    event = eventList?.toDialogEventList(),
    firstOpenTips = firstOpenTips,
    openTips = openTips,
    upgradeSuccessTips = upgradeSuccessTips,
    isFirstOpen = isFirst,
    signTips = signTips,
    prizeList = prizeList.map { it.toPrizeItem() }
)

/**
 * Copies the dialog banner's url, title and image by name.
 */
fun DialogRecommendBannerModel.toDialogRecommendBanner(): DialogRecommendBanner =
    DialogRecommendBanner(
        url = url,
        title = title,
        imageUrl = imageUrl,
    )

/**
 * autoRenewing becomes true only when the server value is exactly 1. For example, 1 gives true,
 * while 0 or 2 give false. Every other field is copied by name.
 */
fun UserVipOwnerModel.toUserVipOwner(): UserVipOwner = UserVipOwner(
    desc = desc,
    opening = opening,
    expiryTime = expiryTime,
    autoRenewing = autoRenewing == 1,
    skuId = skuId,
    purchaseToken = purchaseToken,
    platform = platform,
    memberH5 = memberH5,
    memberPrivilegeH5 = memberPrivilegeH5,
    memberDesc = memberDesc,
    vipType = vipType,
    isHasActive = isHasActive,
    subscript = subscript,
)

/**
 * Copies the VIP status fields by name with no conversion.
 */
fun VIPInfoModel.toVipInfo(): VipInfo = VipInfo(
    isOpen = isOpen,
    desc = desc,
    expiryTime = expiryTime,
    memberH5 = memberH5,
    memberPrivilegeH5 = memberPrivilegeH5,
    memberDesc = memberDesc,
)

/**
 * Copies the discount fields by name with no conversion.
 */
fun DiscountInfoModel.toDiscountInfo(): DiscountInfo = DiscountInfo(
    discount = discount,
    bought = bought,
    expiry = expiry,
    desc = desc,
    expiryTime = expiryTime,
)

/**
 * When payload is null, params is null. Otherwise the payload is converted through
 * toWechatPayDetail.
 */
fun WechatPayModel.toWechatPay(): PayParamsHolder = PayParamsHolder(
    params = payload?.toWechatPayDetail(),
)

/**
 * Each chapter goes through toEndPageChapter in order. cover stays null when the model has none.
 */
fun EndPageBookModel.toEndPageBook(): EndPageBook = EndPageBook(
    bookId = bookId,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    shortIntro = shortIntro,
    wordCount = wordCount,
    status = status,
    subclassId = subclassId,
    sectionId = sectionId,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    readNumber = readNumber,
    bookAddonIcon = bookAddonIcon,
    cover = cover?.toImageDomain(),
    totalRows = totalRows,
    posId = posId,
    continueChapterId = continueChapterId,
    badgeText = badgeText,
    recommendText = recommendText,
    subclassName = subclassName,
    chapters = chapters.map { it.toEndPageChapter() },
    score = score,
)

/**
 * Copies each payment parameter under the same name, including packageField, with no change to the
 * values.
 */
fun WechatPaylDetailModel.toWechatPayDetail(): PayRequest = PayRequest(
    appid = appid,
    partnerid = partnerid,
    prepayid = prepayid,
    packageField = packageField,
    noncestr = noncestr,
    timestamp = timestamp,
    sign = sign,
)

/**
 * id takes the model's chapterId, while title and content are copied as they are.
 */
fun EndPageChapterContentModel.toEndPageChapter(): EndPageChapterContent = EndPageChapterContent(
    id = chapterId,
    title = title,
    content = content,
)

/**
 * welfareSignList becomes welfareList, with each day mapped through toWelfareSignList. The other
 * fields are copied by name.
 */
fun WelfareSignModel.toWelfareSign(): WelfareSign = WelfareSign(
    welfareList = welfareSignList.map { it.toWelfareSignList() },
    bgCover = bgCover,
    todayPremium = todayPremium,
    tomorrowPremium = tomorrowPremium,
    todayDate = todayDate,
)

/**
 * Each entry is passed to the plain function toBookReward rather than an extension, which builds
 * BookReward from positional arguments.
 */
fun FanRanksListModel.toFanRanksList():FanRanksList = FanRanksList(
   list = list.map { toBookReward(it) },
   rewardNum = rewardNum,
   fuzzyRewardNum = fuzzyRewardNum
)

/**
 * Copies one sign-in day by name, iconUrl included.
 */
fun WelfareSignListModel.toWelfareSignList(): WelfareSignItem = WelfareSignItem(
    signedDay = signedDay,
    premium = premium,
    finalPremium = finalPremium,
    status = status,
    iconUrl = this.iconUrl,
    inActivity = inActivity,
    date = date,
)

/**
 * Copies one fuel log entry's date, premium and status.
 */
fun FuelLogItemModel.toFuelLogItem(): FuelLogItem = FuelLogItem(
    date = date,
    premium = premium,
    status = status,
)

// BookShelfSyncDomain
// Folders come first; books go to the top level or into the folder named by their folderName.
// Returns the number of books together with the sync items.
fun List<BookShelfEntity>.toBookShelfSync(): Pair<Int, List<PageDetailStub>> {
    // Holds the whole result: folder entries first, then top-level book entries, both as
    // PageDetailStub. Books that belong to a folder go into that folder's items instead of this
    // list.
    val folders = mutableListOf<PageDetailStub>()
    // A folder row has a non-empty folderName and a bookId of 0 or less. A row with an empty
    // folderName and a bookId of 0 or less matches neither filter and is left out. Two folder rows
    // with the same name give two folder entries.
    filter { it.folderName.isNotEmpty() && it.bookId <= 0 }.forEach {
        folders.add(
            BookShelfSyncFolderModel(
                tid = it.folderName,
                order = it.order,
                top = it.top,
                items = mutableListOf(),
            )
        )
    }
    // Only rows with a positive bookId count as books. This list's size is the count that is
    // returned, whether or not each book ends up placed.
    val books = filter { it.bookId > 0 }

    // Folders must already be in the list before this loop runs, because the folder lookup below
    // only searches what has been added so far.
    books.forEach {
        // An empty folderName means the book sits at the top level, next to the folders.
        if (it.folderName.isEmpty()) {
            folders.add(
                BookShelfSyncBookModel(
                    tid = it.bookId,
                    order = it.order,
                    orderFile = it.orderFile,
                    top = it.top,
                )
            )
            // Acts as continue. Top-level books skip the folder lookup below.
            return@forEach
        }
        // Takes the first folder whose tid equals the book's folderName. If none is found, the
        // safe cast gives null and the book is added nowhere, but it is still counted. For
        // example, rows folder "A", book 5 in "A", book 7 top-level and book 9 in "B" with no "B"
        // row give [folder A{5}, book 7] and a count of 3.
        val folder = folders.find { item -> item is BookShelfSyncFolderModel && item.tid == it.folderName }
        (folder as? BookShelfSyncFolderModel)?.items?.add(
            BookShelfSyncBookModel(
                tid = it.bookId,
                order = it.order,
                orderFile = it.orderFile,
                top = it.top,
            )
        )
    }
    // Returns the number of books paired with the list of sync items.
    return books.size to folders
}

/**
 * Copies the fuel package status fields by name.
 */
fun FuelPackageModel.toFuelPackage(): FuelPackage =
    FuelPackage(
        expired = expired,
        desc = desc,
        dailyReceive = dailyReceive,
        status = status
    )

/**
 * Maps each card in order through toFuelPackageCardDetail.
 */
fun FuelPackageCardModel.toFuelPackageCard(): FuelPackageCard = FuelPackageCard(
    cards = cards.map { it.toFuelPackageCardDetail() }
)

/**
 * Copies one purchasable card's price and reward fields by name.
 */
fun FuelPackageCardDetailModel.toFuelPackageCardDetail(): FuelPackageCardDetail =
    FuelPackageCardDetail(
        productId = productId,
        currency = currency,
        priceValue = priceValue,
        coin = coin,
        premium = premium,
        type = type
    )

/**
 * As in toStoreNavigation, the section comes from the caller, not from the model.
 */
fun GenreModel.toGenre(section: Int): Genre = Genre(
    name = name,
    targetClassId = targetClassId,
    classType = classType,
    imageUrl = imageUrl,
    section = section,
)




/**
 * Copies one bound account's nick and site. toBindAccount calls it for each account.
 */
fun AccountListModel.toAccount():AccountList = AccountList(
    nick = nick,
    site = site,
)

/**
 * Copies the banner's url, image and floatImage. toBenefits uses it only when a banner is present.
 */
fun LinkBannerModel.toLinkBanner(): LinkBanner = LinkBanner(
    url = url,
    image = image,
    floatImage = floatImage,
)

/**
 * Login is required only when isNeedLogin is exactly 1; other values map to false.
 */
fun ActAllModel.toActivityItem(): ActAll = ActAll(
    eventId = eventId,
    eventName =eventName ,
    eventDesc = eventDesc,
    activeTime = activeTime,
    expiryTime = expiryTime,
    eventStatus = eventStatus,
    fireStatus = fireStatus,
    url = url,
    isNeedLogin = isNeedLogin == 1,
    image = image,
)

/**
 * Copies the four style values by name with no conversion.
 */
fun LinkStyleModel.toLinkStyle():LinkStyle = LinkStyle(
    background = background,
    color = color,
    start = start,
    end = end,
)

/**
 * ActivityList is the imported alias for ActAllList. nextId is passed on as it is, and each entry
 * goes through toActivityItem.
 */
fun ActAllListModel.toActivityList(): ActivityList = ActivityList(
    nextId = nextId,
    list = list.map { it.toActivityItem() }
)

/**
 * Copies the top link's image and url.
 */
fun LinkTopModel.toLinkTop():LinkTop = LinkTop(
    image = image,
    url = url,
)

/**
 * Copies every operation field by name, cancelRect and confirmRect included.
 */
fun ActOperationModel.toActivityOperation():ActOperation = ActOperation(
    id = id,
    title = title,
    desc = desc,
    url = url,
    groupId = groupId,
    startTime = startTime,
    endTime = endTime,
    updateTime = updateTime,
    popPosition = popPosition,
    popType = popType,
    popRelationId = popRelationId,
    image = image,
    cancelRect = cancelRect,
    confirmRect = confirmRect,
    type = type,
)

/**
 * The type list and the message list are mapped on their own, so their sizes need not match.
 */
fun MessageDataModel.toMessageData(): MessageData = MessageData(
   typeList = typeList.map { it.toMessageType() },
   list = list.map { it.toNewMessage() }
)

/**
 * total is copied from the server, not computed from the size of the mapped list.
 */
fun ActOperationListModel.toActivityOperationList(): ActOperationList = ActOperationList(
     list = list.map { it.toActivityOperation() },
    total = total,
)

/**
 * type takes id, name takes title, and checked takes platform.
 */
fun MessageTypeListModel.toMessageType(): MessageTypeList = MessageTypeList(
    type = id,
    name = title,
    show = show,
    unreadNum = unreadNum,
    checked = platform
)

/**
 * Copies one quick activity entry by name.
 */
fun ActQuickModel.toQuickActivity(): ActQuick = ActQuick(
    id = id,
    title = title,
    desc = desc,
    image = image,
    action = action,
    startTime = startTime,
    endTime = endTime
)

/**
 * Copies one message entry by name, statusCode and status as separate fields.
 */
fun NewMessageModel.toNewMessage(): NewMessage = NewMessage(
   id = id,
   title = title,
   content = content,
   statusCode = statusCode,
   platform = platform,
   addTime = addTime,
   type = type,
   status = status
)

/**
 * Keeps every key of collection unchanged and converts only the values, so lookups by key work the
 * same before and after mapping.
 */
fun ActQuickMapModel.toQuickActivityMap(): QuickMap {
    // mapValues builds a new map, and toMap() copies it again, so the result does not share
    // structure with the model's map.
    val map = collection.mapValues { it.value.toQuickActivity() }.toMap()
    return QuickMap(collection = map)
}

/**
 * Copies one payment channel by name, channelScale and currencyCode included.
 */
fun PaymentChannelModel.toPaymentChannel(): PaymentChannel = PaymentChannel(
    badgeColor = badgeColor,
    badgeText = badgeText,
    channelCode = channelCode,
    channelId = channelId,
    channelName = channelName,
    channelScale = channelScale,
    currencyCode = currencyCode
)


/**
 * Arguments are positional. The ninth constructor argument is always 0L, whatever the model holds,
 * and the rest come from the model in the order shown.
 */
fun AdConfigModel.toAdConfig(): AdConfig = AdConfig(
    id,
    platform,
    page,
    pageTitle,
    desc,
    reward,
    showNum,
    interval,
    0L,
    totalNum,
    versionId,
    pageId,
)

/**
 * Maps each channel through toPaymentChannel and copies the isReview flag as it is.
 */
fun PaymentChannelsModel.toPaymentChannels(): PaymentChannels = PaymentChannels(
    channels = channels.map { it.toPaymentChannel() },
    isReview = isReview
)

/**
 * adId is trimmed of surrounding whitespace, so " abc " becomes "abc". display is true only when
 * the server sends exactly 1.
 */
fun AdConfigItemModel.toAdConfigItem(): AdConfigItem = AdConfigItem(
    id = id,
    type = type,
    adId = adId.trim(),
    refreshTime = refreshTime,
    display = display == 1
)

/**
 * Copies the payment outcome fields by name. toDialogRecommend maps paymentMessage through this
 * when it is present.
 */
fun PaymentMessageModel.toPaymentMessage(): PaymentMessage = PaymentMessage(
    code = code,
    desc = desc,
    message = message,
    coin = coin,
    premium = premium,
    orderType = orderType,
    orderPrice = orderPrice,
)

/**
 * Maps each ad slot through toAdConfigItem, so every adId is trimmed and every display flag
 * becomes a boolean.
 */
fun AdsConfigModel.toAdsConfig(): AdsConfig = AdsConfig(
    updateTime = updateTime,
    ads = ads.map {it.toAdConfigItem()}
)

/**
 * Copies the order fields by name, paypalUrl included.
 */
fun PaymentOrderModel.toPaymentOrder(): PaymentOrder = PaymentOrder(
    id = id,
    skuId = skuId,
    coin = coin,
    premium = premium,
    price = price,
    createTime = createTime,
    status = status,
    statusDesc = statusDesc,
    expiryTime = expiryTime,
    channel = channel,
    paypalUrl = paypalUrl
)

/**
 * Keeps the keys and sends each value through toAdConfig, so every resulting AdConfig gets the
 * fixed 0L argument.
 */
fun AdsConfigsModel.toAdsConfigs(): AdsMap = AdsMap(
    updateTime = updateTime,
    ads = ads.mapValues { it.value.toAdConfig() }.toMap()
)

/**
 * Only the order field is carried over, into a SortOrder.
 */
fun AliPayModel.toAliPay(): SortOrder = SortOrder(
    order = order,
)

/**
 * data is non-null here and always goes through toDialogRecommend. Any nested store recommendation
 * therefore maps its books with a clock-based time.
 */
fun PaymentResultModel.toPaymentResult(): PaymentResult = PaymentResult(
    code = code,
    message = message,
    data = data.toDialogRecommend(),
    purchaseToken = purchaseToken,
    skuId = skuId
)

/**
 * Copies the popup fields by name, including cancelRectF and confirmRectF.
 */
fun PopupActModel.toPopupAct(): PopupAct = PopupAct(
    id = id,
    title = title,
    desc = desc,
    image = image,
    url = url,
    startTime = startTime,
    endTime = endTime,
    popPosition = popPosition,
    icon = icon,
    cancelRectF = cancelRectF,
    confirmRectF = confirmRectF,
    displayTime = displayTime
)

/**
 * revision takes versionCode. content, versionName and title are copied as they are.
 */
fun AppVersionModel.toAppVersion(): ContentVersion =
    ContentVersion(
        content = content,
        revision = versionCode,
        versionName = versionName,
        title = title,
    )

/**
 * Drops the premium prefix from four fields: coin takes premiumCoin, remain takes premiumRemain,
 * createTime takes premiumCreate and endTime takes premiumEnd.
 */
fun PremiumModel.toPremium(): PremiumDetail = PremiumDetail(
    id = id,
    coin = premiumCoin,
    remain = premiumRemain,
    createTime = premiumCreate,
    endTime = premiumEnd,
    type = type,
    status = status,
    desc = desc,
    buttonText = buttonText,
    action = action,
    bookName = bookName
)

/**
 * Copies the author fields by name. toBook reads only authorHomeLink from the result.
 */
fun AuthorModel.toAuthor(): Author = Author(
    authorAvatar = authorAvatar,
    authorName = authorName,
    userId = userId,
    fansNumber = fansNumber,
    authorHomeLink = authorHomeLink
)

/**
 * Copies one prize entry. toDialogRecommend maps every element of prizeList through this.
 */
fun PrizeItemModel.toPrizeItem(): PrizeItem = PrizeItem(
    icon = icon,
    number = number,
    type = type,
    validDay = validDay
)

/**
 * Copies one badge's state. toUserBadge calls it for each badge slot that is present.
 */
fun BadgeItemModel.toBadgeItem(): BadgeItem =
    BadgeItem(
        show = show,
        message = message,
        multiparty = multiparty,
        unreadNum = unreadNum
    )

/**
 * Copies the proofread entry fields by name, isVote and voteNum included.
 */
fun ProofreadInfoModel.toProofreadInfo(): ProofreadInfo = ProofreadInfo(
    createTime = createTime,
    id = id,
    isVote = isVote,
    proofreadContent = proofreadContent,
    status = status,
    userAvatar = userAvatar,
    userId = userId,
    userNick = userNick,
    voteNum = voteNum
)

/**
 * Copies the banner fields by name. cover is passed as it is, not through toImageDomain.
 */
fun BannerModel.toBanner(): StoreBanner = StoreBanner(
    bannerId = bannerId,
    cover = cover,
    type = type,
    bookId = bookId,
    url = url,
    desc = desc,
    popPosition = popPosition
)

/**
 * Copies the purchase fee and reward fields by name.
 */
fun PurchaseDetailModel.toPurchaseDetail(): PurchaseDetail = PurchaseDetail(
    orderFee = orderFee,
    orderCoin = orderCoin,
    orderPremium = orderPremium,
    orderModify = orderModify,
    productName = productName,
    channelName = channelName,
    currencyCode = currencyCode
)

/**
 * total is taken from the server, not from the size of the mapped data list.
 */
fun BatchSubscribeCountModel.toBatchSubscribeCount(): BatchSubscribeCount =
    BatchSubscribeCount(
        data = data.map { it.toBatchSubscribeItem() },
        total = total,
    )

/**
 * The type match is exact and case-sensitive. Only "recommend" and "activity" map to their
 * constants; any other value, including "Recommend", becomes NONE.
 */
fun PurchaseProductModel.toPurchaseProduct(): PurchaseProduct = PurchaseProduct(
    id = id,
    name = name,
    premium = premium,
    priceValue = priceValue,
    first = first,
    currencyCode = currencyCode,
    type = when (type) {
        "recommend" -> PurchaseProduct.ProductType.RECOMMEND
        "activity" -> PurchaseProduct.ProductType.ACTIVITY
        else -> PurchaseProduct.ProductType.NONE
    },
    badgeText = badgeText,
    badgeColor = badgeColor,
    isOpenVip = isOpenVip,
    vipPremium = vipPremium,
    prize = prize,
    coinNum = coinNum,
    premiumNum = premiumNum,
    productType = productType,
)

/**
 * Copies one subscribed chapter record by name.
 */
fun BatchSubscribeDetailModel.toBatchSubscribeDetail(): BatchSubscribeDetail =
    BatchSubscribeDetail(
        bookId = bookId,
        chapterId = chapterId,
        time = time,
        chapterTitle = chapterTitle,
    )

/**
 * status takes bookStatus, and bookCover becomes null when the model has none.
 */
fun RankBookModel.toRankBook(): RankBook = RankBook(
    bookId = bookId,
    sectionId = sectionId,
    name = name,
    wordCount = wordCount,
    status = bookStatus,
    intro = intro,
    category = category,
    bookCover = bookCover?.toImageDomain(),
    subCategory = subCategory
)

/**
 * Copies the batch price summary fields by name.
 */
fun BatchSubscribeInfoModel.toBatchSubscribeInfo(): BatchSubscribeInfo =
    BatchSubscribeInfo(
        startChapterTitle = startChapterTitle,
        endChapterTitle = endChapterTitle,
        count = count,
        price = price,
        discountPrice = discountPrice,
        dedicatedPremium = dedicatedPremium,
        discount = discount,
        discountText = discountText
    )

/**
 * Copies the rank type and display name.
 */
fun RankNameModel.toRankName(): RankName = RankName(type = type, name = name)

/**
 * Copies one batch size option's count, discount and description.
 */
fun BatchSubscribeItemModel.toBatchSubscribeItem(): BatchSubscribeItem = BatchSubscribeItem(
    count = count,
    discount = discount,
    discountDesc = discountDesc
)

/**
 * Copies the read position fields by name.
 */
fun ReadLogModel.toReadLog(): ReadLog = ReadLog(
    bookId = bookId,
    chapterId = chapterId,
    chapterTitle = chapterTitle,
    position = position,
    readTime = readTime
)

/**
 * Copies one benefit task. toBenefits calls it for both welfareList and onceList.
 */
fun BenefitsListModel.toBenefitsList(): BenefitItem = BenefitItem(
    id = id,
    unit = unit,
    rewardValue = rewardValue,
    statusCode = statusCode,
    taskName = taskName,
    desc = desc,
    icon = icon,
    max = max,
    progress = progress,
    progressUnit = progressUnit,
    actionName = actionName,
    action = action,
    adType = adType,
    adId = adId,
    url = url
)

/**
 * Arguments are positional. The cover argument takes bookCover's vert and falls back to "" when
 * bookCover is null, and the ninth argument is always 0.
 */
fun ReadLogItemModel.toReadLogItem(): ReadLogItem = ReadLogItem(
    bookId,
    bookName,
    chapterId,
    chapterTitle,
    chapterCode,
    position,
    readTime,
    bookCover?.vert ?: "",
    0,
    bookStatus
)


/**
 * Both task lists are mapped through toBenefitsList and keep their order. banner stays null when
 * absent.
 */
fun BenefitsModel.toBenefits(): Benefits = Benefits(
    welfareList = welfareList.map { it.toBenefitsList() },
    onceList = onceList.map { it.toBenefitsList() },
    banner = banner?.toLinkBanner()
)


/**
 * Maps fields under other names: code takes nextTime, extraInt takes premium and success takes
 * newRemind, while message and finishIds keep their names.
 */
fun ReadingReportModel.toReadingReport(): FinishResult = FinishResult(
     code = nextTime,
     extraInt = premium,
     message = message,
     success = newRemind,
     finishIds = finishIds,
)

/**
 * Copies every card field by name, isExpire included.
 */
fun BenefitsCardModel.toBenefitsCard(): BenefitsCard = BenefitsCard(
    userId = userId,
    startTime = startTime,
    expiryTime = expiryTime,
    status = status,
    prizeId = prizeId,
    prizeType = prizeType,
    prizeName = prizeName,
    rewardValue = rewardValue,
    validDay = validDay,
    rewardTitle = rewardTitle,
    prizeStatus = prizeStatus,
    desc = desc,
    img = img,
    url = url,
    title = title,
    shortDesc = shortDesc,
    buttonText = buttonText,
    action = action,
    isExpire = isExpire,
)

/**
 * The three lists are mapped separately, each keeping its order. A card appears in the result list
 * that matches the list it came from.
 */
fun BenefitsCardListModel<BenefitsCardModel>.toBenefitsCardGroup(): BenefitsCardList<BenefitsCard> =
    BenefitsCardList(
        unUseList = unUseList.map { it.toBenefitsCard() },
        usedList = usedList.map { it.toBenefitsCard() },
        loseList = loseList.map { it.toBenefitsCard() }
    )

/**
 * title takes name. Entries go through toRecommendBook, not toBook, so unlike toRecommend they
 * carry no clock-based time.
 */
fun Recommend2Model.toRecommendPage(): RecommendGroup =
    RecommendGroup(
        title = name,
        data = data.map { it.toRecommendBook() },
        type = type,
        limitTime = limitTime,
        postId = postId
    )

/**
 * title takes name and posId takes postId. Entries are converted with toBook, so each one gets its
 * own latestChapterUpdate time.
 */
fun RecommendModel.toRecommend(): RecommendBlock = RecommendBlock(
    title = name,
    data = data.map { it.toBook() },
    type = type,
    limitTime = limitTime,
    posId = postId
)

/**
 * Maps each bound account in order through toAccount.
 */
fun BindAccountModel.toBindAccount(): BindAccount = BindAccount(
    accounts = accounts.map { it.toAccount() }
)

/**
 * Copies the recommended book fields. cover stays null when the model has none.
 */
fun RecommendBookModel.toRecommendBook(): RecommendBook = RecommendBook(
    id = id,
    name = name,
    intro = intro,
    readBookText = readBookText,
    cover = cover?.toImageDomain()
)


/**
 * latestChapterUpdate is the device clock in whole seconds at the moment of mapping, not a server
 * value; for example, 1_234_567 ms gives 1_234. Mapping the same model twice can give different
 * values. bookUpdateState is always false here, and authorHomeLink falls back to "" when author is null.
 */
fun BookModel.toBook(): Book = Book(
    id = id,
    sectionId = sectionId,
    userId = userId,
    name = name,
    authorName = authorName,
    label = label,
    intro = intro,
    shortIntro = shortIntro,
    tags = tags,
    updateTime = updateTime,
    chapterCount = chapterCount,
    lastChapterId = lastChapterId,
    lastChapterTitle = lastChapterTitle,
    wordCount = wordCount,
    status = status,
    className = className,
    subclassName = subclassName,
    wholeSubscribe = wholeSubscribe,
    voteNumber = voteNumber,
    readNumber = readNumber,
    userNum = userNum,
    badgeText = badgeText,
    evaluation = evaluation,
    cover = cover?.toImageDomain(),
    latestChapterUpdate = System.currentTimeMillis() / 1000,
    bookUpdateState = false,
    book_score = score,
    bookTag = bookTag,
    createTime = createTime,
    copyright = copyright,
    isOriginal = isOriginal,
    ageClass = ageClass,
    authorHomeLink = author?.toAuthor()?.authorHomeLink ?: "",
    limitEndTime = limitEndTime
)

/**
 * cover takes the model's bookCover through toImageDomain, and stays null when absent. The cost
 * and book fields are copied by name.
 */
fun RewardDetailModel.toRewardDetail(): RewardDetail = RewardDetail(
     id = id,
     costTime = costTime,
     costCoin = costCoin,
     costPremium = costPremium,
     bookId = bookId,
     bookName = bookName,
     prizeDesc = prizeDesc,
     cover = bookCover?.toImageDomain()
)
