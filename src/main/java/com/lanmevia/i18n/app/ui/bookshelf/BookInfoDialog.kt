/*
 * Shows a bottom-anchored dialog with one book's title, status, category, last read chapter and
 * cover, and routes its buttons to callbacks the caller supplies. Callers chain the setters, then
 * call bindBook, which fills the views, installs click listeners and shows the dialog; plain
 * show() is blocked. The binding is inflated lazily, so bindBook can fill views before onCreate
 * has run, and onCreate later attaches that same root as content. Each button runs its callback
 * with the bound book and then dismisses the dialog.
 */
package com.lanmevia.i18n.app.ui.bookshelf

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.book.model.BookAndExtension
import app.ui.binding.DialogBookInfoBinding
import com.sellano.maojiu.app.R
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.ui.image.ImageLoader

class BookInfoDialog(context: Context) : Dialog(context, R.style.BottomDialog) {
    /**
     * Lazy so that whichever of bindBook or onCreate runs first inflates it, and both then work on
     * the same view tree.
     */
    private val mBinding: DialogBookInfoBinding by lazy { DialogBookInfoBinding.inflate(layoutInflater) }

    /**
     * Callbacks default to no-ops, so an unset action only dismisses the dialog. They are read
     * when a button is clicked, so a setter called after bindBook still takes effect.
     */
    private var onOpenDetail: (BookAndExtension) -> Unit = {}
    private var onOpenCateLog: (BookAndExtension) -> Unit = {}
    private var onDelete: (BookAndExtension) -> Unit = {}
    private var onReadNow: (BookAndExtension) -> Unit = {}

    /**
     * Returns this so the setters can be chained before bindBook.
     */
    fun setOnOpenDetail(action: (BookAndExtension) -> Unit): BookInfoDialog {
        this.onOpenDetail = action
        return this
    }

    fun setOnOpenCatalog(action: (BookAndExtension) -> Unit): BookInfoDialog {
        this.onOpenCateLog = action
        return this
    }

    fun setOnDelete(action: (BookAndExtension) -> Unit): BookInfoDialog {
        this.onDelete = action
        return this
    }

    fun setOnReadNow(action: (BookAndExtension) -> Unit): BookInfoDialog {
        this.onReadNow = action
        return this
    }

    /**
     * Each call replaces every listener, so clicks always pass the most recently bound book.
     * fromShelf only changes the delete button's label; the same onDelete callback runs either
     * way. Ends with super.show(), which bypasses the overridden show().
     */
    fun bindBook(book: BookAndExtension, fromShelf: Boolean = true) {
        mBinding.apply {
            bookTitle.text = book.book.name
            // status == 2 means finished; any other value, including unknown ones, shows as
            // still publishing. Text, colour and background all use this same check.
            bookSerialStatus.text =
                context.getString(
                    if (book.book.status == 2) R.string.book_finished_briefness else R.string.book_publishing
                )
            bookSerialStatus.setTextColor(
                Color.parseColor(
                    if (book.book.status == 2) "#fff5a623" else "#ff7ed321"
                )
            )
            bookSerialStatus.background =
                if (book.book.status == 2) AppCompatResources.getDrawable(context, R.drawable.bg_book_dialog_info_serial_status_done)
                else AppCompatResources.getDrawable(context, R.drawable.bg_book_dialog_info_serial_status_ing)
            bookCategory.text = book.book.subclassName

            bookLatestReading.isSelected = true
            // Null and empty chapterTitle both show the "no read" text.
            bookLatestReading.text =
                if (book.extension.chapterTitle.isNullOrEmpty()) context.getString(R.string.dialog_book_info_no_read)
                else context.getString(R.string.dialog_book_info_latest_read, book.extension.chapterTitle)

            actionDelete.text =
                context.getString(
                    if (fromShelf) R.string.dialog_book_info_delete_by_shelf
                    else R.string.dialog_book_info_delete_by_read_log
                )

            // A null cover passes null to load(); both request options are given
            // default_cover.
            ImageLoader.with(context)
                .load(book.book.cover?.vert)
                .transition(DrawableTransitionOptions().crossFade())
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.default_cover)
                        .error(R.drawable.default_cover)
                )
                .into(bookCover)

            actionDetail.setOnClickListener {
                onOpenDetail.invoke(book)
                dismiss()
            }

            actionCatalog.setOnClickListener {
                onOpenCateLog.invoke(book)
                dismiss()
            }

            actionDelete.setOnClickListener {
                onDelete.invoke(book)
                dismiss()
            }

            readNow.setOnClickListener {
                onReadNow.invoke(book)
                dismiss()
            }

            // Tapping the top panel does the same as the read-now button.
            topPanel.setOnClickListener {
                onReadNow.invoke(book)
                dismiss()
            }
        }
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(true)
        // Transparent window and decor backgrounds leave only the layout's own background visible;
        // full width, wrapped height and bottom gravity pin the dialog to the bottom of the
        // screen.
        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    // The dialog can only be shown through bindBook(), which fills in the book first.
    override fun show() {
        throw NullPointerException("please use the method show(Book).")
    }
}
