/*
 * Converts popup network models into domain models, following their nesting: dialog data holds a
 * map of pops, each pop a map of actions, each action a list of books, and each book an optional
 * author. Map keys and list order are carried over, and every nested map is rebuilt as a new
 * mutable map. Callers reach this through the RxJava Function objects in the useraction package.
 */
package app.useraction.mapper

import app.book.model.Author
import app.book.model.Book
import app.mapper.toDomain as toImageDomain
import app.popup.model.UserActionDialogData
import app.popup.model.UserActionPop
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import com.elritix.data.useraction.network.model.AuthorModel
import com.elritix.data.useraction.network.model.BookModel
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import com.elritix.data.useraction.network.model.UserActionPopModel

/**
 * Copies all five author fields unchanged.
 */
internal fun AuthorModel.toAuthorDomain(): Author {
    val authorName = authorName
    return Author(
        authorAvatar = authorAvatar,
        authorName = authorName,
        userId = userId,
        fansNumber = fansNumber,
        authorHomeLink = authorHomeLink,
    )
}

/**
 * Most fields are copied as they are. Only cover, latestChapterUpdate, bookUpdateState and
 * authorHomeLink are derived.
 */
internal fun BookModel.toBookDomain(): Book {
    val bookId = id
    val sectionId = sectionId
    val userId = userId
    val name = name
    val authorName = authorName
    val label = label
    val intro = intro
    val shortIntro = shortIntro
    val tags = tags
    val updateTime = updateTime
    val chapterCount = chapterCount
    val lastChapterId = lastChapterId
    val lastChapterTitle = lastChapterTitle
    val wordCount = wordCount
    val status = status
    val className = className
    val subclassName = subclassName
    // The model's wholeSubscribe is passed on unchanged under the same domain parameter name.
    val isWholeSubscribe = wholeSubscribe
    val voteNumber = voteNumber
    val readNumber = readNumber
    val userNum = userNum
    val badgeText = badgeText
    val evaluation = evaluation
    val imageBanner = cover?.toImageDomain()
    // Stamped with the current time in seconds at mapping time rather than read from the model, so
    // mapping the same book twice can give different values.
    val latestChapterUpdate = System.currentTimeMillis() / 1000
    // The model's score is passed to the domain's book_score parameter.
    val score = score
    val bookTag = bookTag
    val createTime = createTime
    val copyright = copyright
    val isOriginal = isOriginal
    val ageClass = ageClass
    // A missing author, or an author without a home link, leaves authorId as an empty string;
    // authorId holds the home link, not a numeric id.
    val authorDomain = author?.toAuthorDomain()
    val authorId = authorDomain?.authorHomeLink.orEmpty()
    val limitEndTime = limitEndTime
    // bookUpdateState is always false here, whatever the server sent.
    return Book(
        id = bookId,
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
        wholeSubscribe = isWholeSubscribe,
        voteNumber = voteNumber,
        readNumber = readNumber,
        userNum = userNum,
        badgeText = badgeText,
        evaluation = evaluation,
        cover = imageBanner,
        latestChapterUpdate = latestChapterUpdate,
        bookUpdateState = false,
        book_score = score,
        bookTag = bookTag,
        createTime = createTime,
        copyright = copyright,
        isOriginal = isOriginal,
        ageClass = ageClass,
        authorHomeLink = authorId,
        limitEndTime = limitEndTime,
    )
}

/**
 * expireTime is copied; each pop is converted by toPopDomain under its original key.
 */
internal fun UserActionDialogDataModel.toDialogDomain(): UserActionDialogData=
    UserActionDialogData(
        expireTime = expireTime,
        pops = pops.mapValues { it.value.toPopDomain() }.toMutableMap(),
    )

/**
 * runtime is copied and each action is converted by toPopActionDomain, keeping its key.
 */
internal fun UserActionPopModel.toPopDomain(): UserActionPop=
    UserActionPop(
        runtime = runtime,
        actions = actions.mapValues { it.value.toPopActionDomain() }.toMutableMap(),
    )

/**
 * All fields but books are copied as they are; books are converted one by one in order, each
 * stamped by toBookDomain with its own latestChapterUpdate.
 */
internal fun UserActionPopActionDetailModel.toPopActionDomain(): UserActionPopDetail=
    UserActionPopDetail(
        id = id,
        title = title,
        desc = desc,
        action = action,
        actionName = actionName,
        startTime = startTime,
        endTime = endTime,
        updateTime = updateTime,
        image = image,
        popupWeight = popupWeight,
        isLoop = isLoop,
        loopTime = loopTime,
        showType = showType,
        cancelRectF = cancelRectF,
        confirmRectF = confirmRectF,
        books = books.map { it.toBookDomain() },
        popPosition = popPosition,
    )
