/*
 * Renders the book detail screen's mixed list of book cells, section titles, book topics, comments
 * and empty-comment prompts in one RecyclerView. Each nested entity reports a type constant, the
 * init block maps every constant to a layout, and convert casts the item back to its entity by
 * view type and fills that layout. Clicks on the title's more button, the empty-comment prompt and
 * the like button are only registered here and are handled by the adapter's child-click listener.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sellano.maojiu.app.R
import de.hdodenhof.circleimageview.CircleImageView
import app.book.model.Book
import app.book.model.BookTopic
import app.book.model.SearchBook
import app.comment.model.Comment
import app.ui.dimen.Dimens
import app.ui.image.ImageLoader
import app.util.DateUtils
import com.bumptech.glide.request.RequestOptions

class BookDetailAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {

    init {
        addItemType(TYPE_COMMENT_EMPTY, R.layout.detail_comment_empty)
        addItemType(TYPE_COMMENT, R.layout.detail_comment_item)
        addItemType(TYPE_DETAIL_BOOK, R.layout.book_detail_item_grid)
        addItemType(TYPE_TITLE, R.layout.list_item_title_1)
        addItemType(TYPE_BOOK, R.layout.book_grid_item_2)
        addItemType(TYPE_BOOK_TOPIC, R.layout.book_topic_item)

        // Book and detail-book cells take one span and every other type takes three, so on a
        // three-span grid books tile three per row while titles, topics and comments fill a row.
        setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
                if (getItemViewType(position) == TYPE_BOOK || getItemViewType(position) == TYPE_DETAIL_BOOK) {
                    return 1
                }
                return 3
            }
        })
    }

    /**
     * The view type comes from the item's getItemType, so each entity class must return its own
     * constant or the cast in its branch fails.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_DETAIL_BOOK -> {
                val detailBookEntity = item as DetailBookEntity
                val book = detailBookEntity.book
                // A missing cover or vertical image becomes an empty path, and both the
                // placeholder and the error drawable are default_cover.
                val cover = book.cover?.vert ?: ""
                ImageLoader.with(helper.itemView.context)
                        .load(cover)
                        .apply(RequestOptions().placeholder(R.drawable.default_cover)
                                .error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.detail_item_book_cover))
                helper.setText(R.id.detail_item_book_name, book.name)
            }
            TYPE_TITLE -> {
                val titleEntity = item as TitleEntity
                // hasMore drives both the visibility and the enabled state of the more button, so
                // a title from the one-argument constructor has no tappable more button.
                helper.setText(R.id.list_item_title, titleEntity.title)
                        .setText(R.id.list_item_more_text, titleEntity.subtitle)
                        .setGone(R.id.list_item_title_more, titleEntity.hasMore)
                        .addOnClickListener(R.id.list_item_title_more)
                        .setEnabled(R.id.list_item_title_more, titleEntity.hasMore)
            }
            TYPE_BOOK -> {
                val book = (item as BookItemEntity).book
                val title = book.name
                val readNum = book.readNumber
                val starNum = book.userNum
                val cover = book.cover?.vert ?: ""
                ImageLoader.with(helper.itemView.context)
                        .load(cover)
                        .apply(RequestOptions().placeholder(R.drawable.default_cover)
                                .error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.book_item_cover))
                helper.setText(R.id.book_item_name, title)
                // The read count fills the detail_read_number format string, which must hold one
                // placeholder that fits readNumber's type.
                helper.setText(R.id.book_item_read_num,
                        String.format(
                                mContext.getString(R.string.detail_read_number),
                                readNum))
            }
            TYPE_BOOK_TOPIC -> {
                val bookTopic = (item as BookTopicEntity).bookTopic
                val topicName = bookTopic.topicName
                val intro = bookTopic.intro
                val cover = bookTopic.topicCover
                val bookNum = bookTopic.bookNum
                val readNum = bookTopic.userNum
                ImageLoader.with(helper.itemView.context)
                        .load(cover)
                        .apply(RequestOptions().placeholder(R.drawable.default_cover)
                                .error(R.drawable.default_cover))
                        .into(helper.getView<ImageView>(R.id.book_topic_item_cover))
                helper.setText(R.id.book_topic_item_title, topicName)
                        .setText(R.id.book_topic_item_book_num,
                                String.format(mContext.getString(R.string.book_topic_book_num),
                                        bookNum))
                        .setText(R.id.book_topic_item_read_num,
                                String.format(mContext.getString(R.string.book_topic_read_num),
                                        readNum))
                        .setText(R.id.book_topic_item_sub_content, intro)
            }
            TYPE_COMMENT -> {
                val commentEntity = item as CommentEntity

                // The prompt and the comment body are mutually exclusive: empty shows the prompt
                // and hides the body, otherwise the reverse, while showTitle toggles the section
                // title on its own.
                helper.setGone(R.id.comment_item_empty, commentEntity.empty)
                        .addOnClickListener(R.id.comment_item_empty)
                        .setGone(R.id.comment_item_comment, !commentEntity.empty)
                        .setGone(R.id.comment_item_title, commentEntity.showTitle)

                // Nothing else is bound for an empty entry, so the hidden comment views keep
                // whatever the recycled holder last showed.
                if (commentEntity.empty) {
                    return
                }

                val comment = commentEntity.comment

                comment?.run {
                    val avatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                    ImageLoader.with(avatar.context)
                            .load(userAvatar)
                            .apply(RequestOptions().error(R.drawable.account_center_img_user)
                                    .placeholder(R.drawable.account_center_img_user))
                            .into(avatar)

                    val like = helper.getView<AppCompatTextView>(R.id.comment_item_like)
                    // A voted comment shows at least 1: isVoted with voteNum 0 gives 1, while
                    // unvoted with 0 gives 0, which below becomes empty text and zero padding so
                    // the icon stands alone.
                    val likeNum = if (isVoted) voteNum.coerceAtLeast(1) else voteNum
                    val likeDrawable = androidx.core.content.ContextCompat.getDrawable(mContext, if (isVoted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // they are set here from its minimum size.
                    likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
                    like.setCompoundDrawables(likeDrawable, null, null, null)
                    like.compoundDrawablePadding = if (likeNum <= 0) 0 else Dimens.dpToPx(2.0f).toInt()
                    like.setEnabled(!isSelected)

                    // The comment body is parsed as HTML, but the reply text below is set as plain
                    // text; the reply block is shown only when replay is non-null and non-empty.
                    helper.setText(R.id.comment_item_name, userNick)
                            .setText(R.id.comment_item_time, DateUtils.formatRelativeTime(commentTimeSeconds.toLong(), mContext))
                            .setText(R.id.comment_item_content, Html.fromHtml(commentContent))
                            .setText(R.id.comment_item_like, if (likeNum > 0) likeNum.toString() else "")
                            .addOnClickListener(R.id.comment_item_like)
                            .setTextColor(R.id.comment_item_like, Color.parseColor(if (isVoted) "#FFFF445B" else "#FF666666"))
                            .setGone(R.id.comment_item_replay, !(replay?.isEmpty() ?: true))

                    // Because run is inline, this return leaves convert itself and ends binding
                    // for this item.
                    replay?.run {
                        if (this.isEmpty()) {
                            return
                        }

                        // Only the first reply is shown, labelled with the comment_author_reply
                        // string instead of a name; a null first element leaves those views with
                        // their previous text.
                        this[0]?.run {
                            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.comment_author_reply))
                                    .setText(R.id.comment_item_replay_content, commentContent)
                                    .setText(R.id.comment_item_replay_time, DateUtils.formatRelativeTime(commentTimeSeconds.toLong(), mContext))
                        }
                    }
                }
            }
            TYPE_COMMENT_EMPTY -> {
                helper.setText(R.id.comment_item_empty, (item as EmptyCommentEntity).text)
            }
        }
    }

    class EmptyCommentEntity : MultiItemEntity {
        var text: String? = null

        override fun getItemType(): Int = TYPE_COMMENT_EMPTY

        constructor()
    }

    /**
     * Comment row: empty switches it to its built-in prompt, and showTitle shows the section
     * heading above it.
     */
    class CommentEntity : MultiItemEntity {
        var comment: Comment? = null
        var showTitle = false
        var empty = false

        override fun getItemType(): Int = TYPE_COMMENT


        constructor()
    }

    class DetailBookEntity(var book: SearchBook) : MultiItemEntity {

        override fun getItemType(): Int = TYPE_DETAIL_BOOK
    }

    class BookItemEntity(val position: Int, val book: Book) : MultiItemEntity {

        override fun getItemType(): Int = TYPE_BOOK

    }

    class BookTopicEntity(val bookTopic: BookTopic) : MultiItemEntity {

        override fun getItemType(): Int = TYPE_BOOK_TOPIC

    }

    /**
     * The one-argument constructor leaves hasMore false; the two-argument one always sets it true,
     * even when subtitle is null.
     */
    class TitleEntity : MultiItemEntity {
        var title: String
        var subtitle: String? = null
        var hasMore = false

        constructor(title: String) {
            this.title = title
        }

        constructor(title: String, subtitle: String?) {
            this.title = title
            this.subtitle = subtitle
            this.hasMore = true
        }

        override fun getItemType(): Int = TYPE_TITLE
    }

    /**
     * Each constant must be unique, since it is both the getItemType result and the key
     * addItemType uses to pick a layout.
     */
    companion object {
        private const val TYPE_TITLE = 4
        private const val TYPE_DETAIL_BOOK = 1
        private const val TYPE_BOOK = 5
        private const val TYPE_BOOK_TOPIC = 2
        private const val TYPE_COMMENT = 6
        private const val TYPE_COMMENT_EMPTY = 7
    }
}
