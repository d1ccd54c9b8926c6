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

/**
 * Copies each cloud shelf field one to one; the cover is converted only when present and otherwise
 * stays null.
 */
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
 * For a folder, both tId and folderName hold tid, and the books listed under it carry tid in
 * folderName too, as the push (toBookShelfSync) and bookshelf.save's parent_tid read it.
 */
internal fun CloudBookShelfFolderModel.toEntityShelfFolder(): BookShelfEntity =
    BookShelfEntity(
        tId = tid,  // Use tid as tId for folders
        folderName = tid,
        order = order,
        top = top
    )

/**
 * The tId column keeps tid unchanged, while bookId gets tid.toInt(). The default is an empty
 * folderName, which marks a book outside any folder.
 */
internal fun CloudBookShelfModel.toEntityShelf(default: String = ""): BookShelfEntity =
    BookShelfEntity(
        tId = tId,
        bookId = tId.toInt(),
        order = order,
        orderFile = orderFile,
        top = top,
        sectionId = sectionId,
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
        folderName = default
    )

// Flattens the cloud shelf: a folder is followed by the books it contains.
internal fun List<ShelfItem>.toEntityShelves(): List<BookShelfEntity> {
    // Rows are appended in input order, so the flat list keeps the cloud ordering. For example,
    // [book A, folder F holding B and C] becomes [A with folderName "", F's row, B with folderName
    // F.tid, C with folderName F.tid].
    val list = ArrayList<BookShelfEntity>()
    for (item in this) {
        // The continue skips the folder check for plain books; an item of any other ShelfItem
        // subtype adds no row.
        if (item is CloudBookShelfModel) {
            list.add(item.toEntityShelf())
            continue
        }
        if (item is CloudBookShelfFolderModel) {
            list.add(item.toEntityShelfFolder())
            // Each book goes right after its folder's row, and passing item.tid as the default
            // argument tags it with that folder.
            for (book in item.books) {
                list.add(book.toEntityShelf(item.tid))
            }
        }
    }
    return list
}

/**
 * Only the vert field is carried over to the entity.
 */
internal fun ImageModel.toEntityImage(): ImageEntity = ImageEntity(vert = vert)

/**
 * Builds the user row from the profile alone, so token, lastLoginType and lastLoginTime are not
 * passed and take the entity's constructor defaults.
 */
internal fun UserModel.toEntityUser(): UserEntity =
    UserEntity(
        uid = userId,
        nick = nick,
        avatar = avatar,
        mobile = mobile,
        email = email,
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
 * Copies the same profile fields as toEntityUser and adds login data: state becomes lastLoginType
 * (0 when omitted), token comes from the auth response, and lastLoginTime is the current time in
 * whole seconds narrowed to Int. For example, 1700000000123 ms gives 1700000000.
 */
internal fun AuthModel.toEntityAuth(state: Int = 0): UserEntity =
    UserEntity(
        uid = user.userId,
        nick = user.nick,
        avatar = user.avatar,
        mobile = user.mobile,
        email = user.email,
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
        lastLoginType = state,
        token = this.token,
        lastLoginTime = (System.currentTimeMillis() / 1000).toInt(),
        followAuthorNumber = user.followAuthorNumber
    )

/**
 * Copies the read-log entry field by field; the cover is converted only when the model has one.
 */
internal fun ReadLogItemModel.toEntityReadLog(): ReadLogItemEntity =
    ReadLogItemEntity(
        bookId = bookId,
        bookName = bookName,
        chapterId = chapterId,
        chapterTitle = chapterTitle,
        chapterCode = chapterCode,
        position = position,
        readTime = readTime,
        bookCover = bookCover?.toEntityImage()
    )

/**
 * updateTime fills both chapterUpdateTime and chapterLatestUpdate, and bookUpdateTime is stamped
 * with the current Unix seconds, so it records when this copy was cached rather than a server
 * value. authorHomeLink becomes "" when author is null.
 */
internal fun BookModel.toEntityBook(): BookEntity =
    BookEntity(
        bookId = id,
        name = name,
        chapterCount = chapterCount,
        authorName = authorName,
        authorId = userId,
        cover = cover?.toEntityImage(),
        caption = intro,
        shortCaption = shortIntro,
        category = className,
        subcategory = subclassName,
        status = status,
        chapterUpdateTime = updateTime,
        chapterLatestUpdate = updateTime,
        readNumber = readNumber,
        voteNumber = voteNumber,
        userNum = userNum,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        label = label,
        tags = tags,
        authorHomeLink = author?.authorHomeLink ?: "",
        limitEndTime = limitEndTime,
        entireSubscribe = wholeSubscribe,
        score = score,
        bookUpdateTime = System.currentTimeMillis() / 1000,
        createTime = createTime,
        sectionId = sectionId,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        evaluation = evaluation,
        bookTag = bookTag
    )

/**
 * Maps entity names back to the domain ones (caption to intro, category to className, authorId to
 * userId). badgeText is always "" because the book entity carries no badge, and the cover is
 * converted only when present.
 */
internal fun BookEntity.toDomainBook(): Book =
    Book(
        id = bookId,
        sectionId = sectionId,
        userId = authorId,
        name = name,
        authorName = authorName,
        label = label,
        intro = caption,
        shortIntro = shortCaption,
        tags = tags,
        updateTime = chapterUpdateTime,
        chapterCount = chapterCount,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        status = status,
        className = category,
        subclassName = subcategory,
        wholeSubscribe = entireSubscribe,
        voteNumber = voteNumber,
        readNumber = readNumber,
        userNum = userNum,
        evaluation = evaluation,
        latestChapterUpdate = chapterLatestUpdate,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        authorHomeLink = authorHomeLink,
        limitEndTime = limitEndTime,
        badgeText = "",
        bookUpdateState = bookUpdateState,
        book_score = score,
        bookTag = bookTag,
        createTime = createTime,
        cover = cover?.toDomainImage()
    )

internal fun PopupActModel.toEntityPopupAct(): PopupActEntity =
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

internal fun AdConfig.toEntityAd(showDate: Int): AdsConfigEntity =
    AdsConfigEntity(
        id = id,
        versionId = versionId,
        userId = showDate,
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

/**
 * authorId is always written as 0 and entireSubscribe as false, whatever the domain book holds.
 * bookUpdateTime takes the book's updateTime instead of the clock reading toEntityBook uses, and
 * chapterLatestUpdate comes from latestChapterUpdate.
 */
internal fun Book.toEntityBookFromDomain(): BookEntity =
    BookEntity(
        bookId = id,
        name = name,
        chapterCount = chapterCount,
        authorName = authorName,
        authorId = 0,
        cover = cover?.toEntityImageFromDomain(),
        shortCaption = shortIntro,
        caption = intro,
        category = className,
        subcategory = subclassName,
        status = status,
        chapterUpdateTime = updateTime,
        bookUpdateState = bookUpdateState,
        readNumber = readNumber,
        voteNumber = voteNumber,
        userNum = userNum,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        label = label,
        tags = tags,
        authorHomeLink = authorHomeLink,
        entireSubscribe = false,
        evaluation = evaluation,
        score = book_score,
        chapterLatestUpdate = latestChapterUpdate,
        bookUpdateTime = updateTime,
        sectionId = sectionId,
        lastChapterId = lastChapterId,
        lastChapterTitle = lastChapterTitle,
        wordCount = wordCount,
        bookTag = bookTag
    )

/**
 * The id is narrowed back to Int. Each rect string is split on "|" and every part is parsed with
 * toFloat, so the column must hold the format the two popup writers produce; a part that is not a
 * number throws NumberFormatException.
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

/**
 * Only vert is read, matching the two image-to-entity mappers.
 */
internal fun ImageEntity.toDomainImage() = Image(vert = vert)

/**
 * A null timestamp becomes id 0, so the domain object always has a non-null id.
 */
internal fun BookRecord.toDomainTicket(): HistoryOp = HistoryOp(
    id = this.timestamp ?: 0,
    bookId = this.chapterCount,
    chapterId = this.status,
    readTime = this.type
)

/**
 * paypalUrl is always "", and purchaseToken is stored in note through also, after the constructor
 * has run.
 */
internal fun PaymentOrderEntity.toDomainOrder(): PaymentOrder = PaymentOrder(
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
    paypalUrl = ""
).also { it.note = purchaseToken }

/**
 * The status parameter goes only to orderType. The entity's status column comes from the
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


    orderType = status
)

/**
 * Copies every shelf column, including tId and folderName, so the folder grouping written by
 * toEntityShelves reaches the domain shelf unchanged; the cover is converted only when present.
 */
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
        tId = tId,
        bookId = bookId,
        orderFile = orderFile,
        userId = userId,
        bookName = bookName,
        subClassName = subClassName,
        order = order,
        top = top,
        createTime = createTime,
        bookUpdateState = bookUpdateState,
        folderName = folderName
    )

/**
 * A null id becomes 0, while bookId and op are copied as they are.
 */
internal fun OptionEntity.toDomainOption(): ShelfOp = ShelfOp(
    id = id ?: 0,
    bookId = bookId,
    op = op
)

/**
 * Copies each ad setting along with the stored lastShowTime, so the domain object carries the last
 * display time kept in the database.
 */
internal fun AdsConfigEntity.toDomainBookShelf(): AdConfig =
    AdConfig(
        id = id,
        interval = interval,
        lastShowTime = lastShowTime,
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

/**
 * emailVerified is true only when emailVerify equals 1; any other stored value gives false.
 */
internal fun UserEntity.toDomainUser(): UserProfile =
    UserProfile(
        id = uid,
        nick = nick,
        avatar = avatar,
        mobile = mobile,
        email = email,
        emailVerified = emailVerify == 1,
        level = regTime,
        score = vipLevel,
        exp = vipTime,
        lastLoginTime = vipExpiredTime,
        gender = coin,
        followCount = premium,
        bookCount = dedicatedPremium,
        verified = checkedIn,
        vip = vipState,
        coins = lastLoginType,
        vipLevel = followAuthorNumber
    )

/**
 * isGive is stored as an Int and becomes true only for 1, and uid becomes userId; the other
 * reading-progress fields are copied as they are.
 */
internal fun BookLibraryEntity.toDomainChapter(): BookExtension =
    BookExtension(
        bookId = bookId,
        chapterId = chapterId,
        favorite = favorite,
        chapterPosition = chapterPosition,
        indexPosition = indexPosition,
        chapterTitle = chapterTitle,
        autoSubscribe = autoSubscribe,
        firstChapterId = firstChapterId,
        badgeText = badgeText,
        isGive = isGive == 1,
        userId = uid,
        badgeColor = badgeColor,
        readTime = readTime
    )
