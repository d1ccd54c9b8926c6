package app.data.mapper

import app.book.model.AdConfig
import app.book.model.Book
import app.book.model.BookExtension
import app.book.model.BookShelf
import app.book.model.HistoryOp
import app.book.model.Image
import app.book.model.PaymentOrder
import app.book.model.PopupAct
import app.book.model.ShelfOp
import app.book.model.UserProfile
import com.elritix.data.cloud.model.CloudBookModel as ShelfItem
import app.data.entity.AdsConfigEntity
import app.data.entity.BookEntity
import app.data.entity.BookLibraryEntity
import app.data.entity.BookRecord
import app.data.entity.BookShelfEntity
import app.data.entity.CloudShelfEntity
import app.data.entity.ImageEntity
import app.data.entity.OptionEntity
import app.data.entity.PaymentOrderEntity
import app.data.entity.PopupActEntity
import app.data.entity.ReadLogItemEntity
import app.data.entity.UserEntity
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PopupActModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.UserModel

internal fun CloudShelfModel.toEntityCloudShelf(): CloudShelfEntity =
    CloudShelfEntity(
        bookId = bookId,
        favTime = favTime,
        bookName = bookName,
        bookUpdate = bookUpdate,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        cover = cover?.toEntityImage(),
        isGive = isGive,
        badgeText = badgeText,
        badgeColor = badgeColor
    )

/**
 * For a folder, both bookId and subClassName hold tid, while the books listed under it carry the
 * folder's name in subClassName.
 */
internal fun CloudBookShelfFolderModel.toEntityShelfFolder(): BookShelfEntity =
    BookShelfEntity(
        bookId = tid,  // Use tid as bookId for folders
        subClassName = tid,
        order = order,
        top = top
    )

/**
 * The tid column gets tid.toInt(), while bookId keeps tid unchanged. The default is an empty
 * subClassName, which marks a book outside any folder.
 */
internal fun CloudBookShelfModel.toEntityShelf(default: String = ""): BookShelfEntity =
    BookShelfEntity(
        tid = tid.toInt(),
        bookId = tid,
        order = order,
        orderFile = orderFile,
        top = top,
        userId = userId,
        bookName = bookName,
        bookUpdate = bookUpdate,
        bookStatus = bookStatus,
        bookChapters = bookChapters,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        cover = cover?.toEntityImage(),
        isGive = isGive,
        badgeColor = badgeColor,
        badgeText = badgeText,
        subClassName = default
    )

// Flattens the cloud shelf: a folder is followed by the books it contains.
internal fun List<ShelfItem>.toEntityShelves(): List<BookShelfEntity> {
    val list = ArrayList<BookShelfEntity>()
    for (item in this) {
        if (item is CloudBookShelfModel) {
            list.add(item.toEntityShelf())
            continue
        }
        if (item is CloudBookShelfFolderModel) {
            list.add(item.toEntityShelfFolder())
            for (book in item.books) {
                list.add(book.toEntityShelf(item.name))
            }
        }
    }
    return list
}

/**
 * Only the vertical image field is carried over.
 */
internal fun ImageModel.toEntityImage(): ImageEntity = ImageEntity(vert = vert)

internal fun UserModel.toEntityUser(): UserEntity =
    UserEntity(
        uid = userId,
        nick = userNick,
        avatar = userAvatar,
        mobile = userMobile,
        email = userEmail,
        emailVerify = userEmailVerify,
        regTime = userRegTime,
        vipLevel = userVipLevel,
        vipTime = userVipTime,
        vipExpiredTime = userVipExpiry,
        coin = userCoin,
        premium = userPremium,
        dedicatedPremium = dedicatedPremium,
        checkedIn = signIn,
        vipState = vipState,
        followAuthorNumber = followAuthorNumber
    )

/**
 * state defaults to 0. Unlike toEntityUser, this version also records the token and the time it
 * was stored.
 */
internal fun AuthModel.toEntityAuth(state: Int = 0): UserEntity =
    UserEntity(
        uid = user.userId,
        nick = user.userNick,
        avatar = user.userAvatar,
        mobile = user.userMobile,
        email = user.userEmail,
        emailVerify = user.userEmailVerify,
        regTime = user.userRegTime,
        vipLevel = user.userVipLevel,
        vipTime = user.userVipTime,
        vipExpiredTime = user.userVipExpiry,
        coin = user.userCoin,
        premium = user.userPremium,
        dedicatedPremium = user.dedicatedPremium,
        checkedIn = user.signIn,
        vipState = user.vipState,
        state = state,
        token = this.token,
        createTime = (System.currentTimeMillis() / 1000).toInt(),
        followAuthorNumber = user.followAuthorNumber
    )

internal fun ReadLogItemModel.toEntityReadLog(): ReadLogItemEntity =
    ReadLogItemEntity(
        bookId = bookId,
        bookName = bookName,
        chapterId = chapterId,
        chapterTitle = chapterTitle,
        chapterCode = chapterCode,
        chapterPosition = position,
        readTime = readTime,
        cover = bookCover?.toEntityImage()
    )

internal fun BookModel.toEntityBook(): BookEntity =
    BookEntity(
        bookId = bookId,
        bookName = name,
        bookChapterWord = chapterCount,
        bookAuthor = authorName,
        authorId = userId,
        bookCover = cover?.toEntityImage(),
        bookDesc = intro,
        bookIntro = shortIntro,
        bookClass = className,
        bookClassNext = subclassName,
        bookStatus = status,
        bookUpdate = updateTime2,
        updateTime = updateTime,
        bookRead = readNumber,
        bookLove = voteNumber,
        bookUser = userNum,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        label = label,
        tags = tags,
        authorHomeLink = author?.authorHomeLink ?: "",
        limitEndTime = limitEndTime,
        wholeSubscribe = wholeSubscribe,
        bookEvaluation = evaluation,
        statsTime = System.currentTimeMillis() / 1000,
        stayTime = 0L,
        sectionId = sectionId,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        badgeText = badgeText,
        bookTag = bookTag
    )

internal fun BookEntity.toDomainBook(): Book =
    Book(
        bookId = bookId,
        sectionId = sectionId,
        authorId = authorId,
        name = bookName,
        authorName = bookAuthor,
        label = label,
        caption = bookIntro,
        shortCaption = bookDesc,
        tags = tags,
        chapterUpdateTime = bookUpdate,
        chapterCount = bookChapterWord,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        status = bookStatus,
        category = bookClass,
        subcategory = bookClassNext,
        entireSubscribe = wholeSubscribe,
        voteNumber = bookLove,
        readNumber = bookRead,
        userNum = bookUser,
        statusDesc = "",
        hasSub = hasSub,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        authorHomeLink = authorHomeLink,
        limitEndTime = limitEndTime,
        badgeText = badgeText,
        isBookUpdateState = updateTime,
        score = bookEvaluation,
        bookTag = bookTag,
        createTime = statsTime,
        cover = bookCover?.toDomainImage()
    )

internal fun PopupActModel.toEntityPopupAct(): PopupActEntity =
    PopupActEntity(
        id = id,
        popPosition = popPosition,
        title = title,
        desc = desc,
        image = image,
        url = url,
        startTime = startTime,
        endTime = endTime,
        icon = icon,
        cancelRectF = cancelRectF.joinToString("|"),
        confirmRectF = confirmRectF.joinToString("|"),
        displayTime = displayTime
    )

internal fun AdConfig.toEntityAd(showDate: Int): AdsConfigEntity =
    AdsConfigEntity(
        id = id,
        versionId = versionId,
        showDate = showDate,
        page = page,
        pageTitle = pageTitle,
        desc = desc,
        reward = reward,
        showNum = showNum,
        interval = interval,
        pageId = pageId,
        platform = platform,
        totalNum = totalNum
    )

internal fun PopupAct.toEntityPopupActFromDomain(): PopupActEntity =
    PopupActEntity(
        id = id.toLong(),
        popPosition = popPosition,
        title = title,
        desc = desc,
        image = image,
        url = url,
        startTime = startTime,
        endTime = endTime,
        icon = icon,
        cancelRectF = cancelRectF.joinToString("|"),
        confirmRectF = confirmRectF.joinToString("|"),
        displayTime = displayTime
    )

internal fun Image.toEntityImageFromDomain(): ImageEntity =
    ImageEntity(vert = vert)

internal fun Book.toEntityBookFromDomain(): BookEntity =
    BookEntity(
        bookId = bookId,
        bookName = name,
        bookChapterWord = chapterCount,
        bookAuthor = authorName,
        authorId = 0,
        bookCover = cover?.toEntityImageFromDomain(),
        bookDesc = shortCaption,
        bookIntro = caption,
        bookClass = category,
        bookClassNext = subcategory,
        bookStatus = status,
        bookUpdate = chapterUpdateTime,
        updateTime = isBookUpdateState,
        bookRead = readNumber,
        bookLove = voteNumber,
        bookUser = userNum,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        label = label,
        tags = tags,
        authorHomeLink = authorHomeLink,
        wholeSubscribe = false,
        hasSub = hasSub,
        bookEvaluation = score,
        statsTime = isBookUpdateState,
        stayTime = 0L,
        sectionId = sectionId,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        badgeText = badgeText,
        bookTag = bookTag
    )

/**
 * Each rect is stored as its floats joined by "|", for example "0.1|0.2|0.9|0.8". An empty part or
 * a non-numeric part makes toFloat throw NumberFormatException, so a stored empty string cannot be
 * read back.
 */
internal fun PopupActEntity.toDomainPopupAct(): PopupAct =
    PopupAct(
        id = id.toInt(),
        title = title,
        desc = desc,
        image = image,
        url = url,
        startTime = startTime,
        endTime = endTime,
        popPosition = popPosition,
        icon = icon,
        cancelRectF = cancelRectF.split("|").map { it.toFloat() }.toFloatArray(),
        confirmRectF = confirmRectF.split("|").map { it.toFloat() }.toFloatArray(),
        displayTime = displayTime
    )

internal fun ImageEntity.toDomainImage() = Image(vert = vert)

internal fun BookRecord.toDomainTicket(): HistoryOp = HistoryOp(
    ticketCount = this.timestamp ?: 0,
    expiryTime = this.chapterCount,
    payTime = this.status,
    orderId = this.type
)

internal fun PaymentOrderEntity.toDomainOrder(): PaymentOrder = PaymentOrder(
    orderId = id,
    currency = skuId,
    amount = coin,
    premium = premium,
    bCoin = price,
    exchangeToken = createTime,
    payTime = status,
    validityTime = statusDesc,
    paymentPrice = expiryTime,
    orderType = channel,
    activityDesc = ""
).also { it.note = purchaseToken }

/**
 * The status parameter goes only to purchaseStatus. The entity's status column comes from the
 * model's own field through this.status.
 */
internal fun PaymentOrderModel.toEntityOrder(status: Int): PaymentOrderEntity = PaymentOrderEntity(
    id = skuId,
    skuId = id,
    coin = coin,
    premium = premium,
    price = price,
    createTime = createTime,
    status = this.status,
    statusDesc = statusDesc,
    expiryTime = expiryTime,
    channel = channel,


    purchaseStatus = status
)

internal fun BookShelfEntity.toDomainShelf(): BookShelf =
    BookShelf(
        sectionId = sectionId,


        bookStatus = bookStatus,
        bookUpdate = bookUpdate,
        bookChapters = bookChapters,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        isGive = isGive,
        cover = cover?.toDomainImage(),
        badgeText = badgeText,
        badgeColor = badgeColor,
        tId = tid,
        bookId = bookId,
        orderFile = orderFile,
        userId = userId,
        bookName = bookName,
        subClassName = subClassName,
        order = order,
        top = top,
        createTime = createTime,
        bookUpdateState = bookUpdateState,
        isDeleted = isDeleted
    )

internal fun OptionEntity.toDomainOption(): ShelfOp = ShelfOp(
    optionSelectId = optionSelectId ?: 0,
    recordId = recordId,
    optionName = optionName
)

internal fun AdsConfigEntity.toDomainBookShelf(): AdConfig =
    AdConfig(
        id = id,
        interval = interval,
        lastShowTime = showTime,
        page = page,
        pageTitle = pageTitle,
        platform = platform,
        reward = reward,
        desc = desc,
        versionId = versionId,
        showNum = showNum,
        totalNum = totalNum,
        pageId = pageId
    )

internal fun UserEntity.toDomainUser(): UserProfile =
    UserProfile(
        uid = uid,
        nick = nick,
        avatar = avatar,
        mobile = mobile,
        email = email,
        emailVerify = emailVerify == 1,
        regTime = regTime,
        vipLevel = vipLevel,
        vipTime = vipTime,
        vipExpiredTime = vipExpiredTime,
        coin = coin,
        premium = premium,
        dedicatedPremium = dedicatedPremium,
        checkedIn = checkedIn,
        vipState = vipState,
        state = state,
        followAuthorNumber = followAuthorNumber
    )

internal fun BookLibraryEntity.toDomainChapter(): BookExtension =
    BookExtension(
        bookId = bookId,
        chapterId = chapterId,
        isFavorite = isFavorite,
        chapterPosition = chapterPosition,
        indexPosition = indexPosition,
        chapterTitle = chapterTitle,
        isAutoSubscribe = isAutoSubscribe,
        firstChapterId = firstChapterId,
        bookChapterId = bookChapterId,
        isGive = isGive == 1,
        isSubscribe = isSubscribe,
        badgeColor = badgeColor,
        readTime = readTime
    )
