/*
 * Bottom-sheet dialog that shows a book's subscription details and reports the checkbox state on
 * submit. setBookInfo must be called before the dialog is first shown so that onCreate can bind
 * the info. On a click, a listener set beforehand receives onSubmit with the checkbox state, and
 * the dialog then dismisses itself.
 */
package app.viewmodel.book

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.book.model.ChapterSubscribeInfo
import app.util.AndroidUtils
import butterknife.ButterKnife
import com.sellano.maojiu.app.R
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class NewBookDialog(
        context: Context
) : Dialog(context, R.style.BottomSheet) {

    private val disposables = CompositeDisposable()

    private var bookInfo: ChapterSubscribeInfo? = null
    private var listener: SubmitListener? = null

    fun setListener(listener: SubmitListener) {
        this.listener = listener
    }

    fun setBookInfo(info: ChapterSubscribeInfo) {
        bookInfo = info
    }

    override fun dismiss() {
        super.dismiss()
        AndroidUtils.hideSystemUi(window!!.decorView)
        disposables.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_book_subscribe)
        ButterKnife.bind(this)
        // Sets full width and content height, anchored to the bottom edge.
        window!!.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // A bookInfo set after onCreate is not shown unless bindBookInfo is called directly.
        bookInfo?.apply {
            bindBookInfo(this)
        }
        findViewById<Button>(R.id.new_book_submit).setOnClickListener{
            // Without a listener, the click only dismisses the dialog.
            listener?.apply {
                findViewById<AppCompatCheckBox>(R.id.new_book_checkbox)
                        .let {
                            onSubmit(it.isChecked)
                        }
            }
            this@NewBookDialog.dismiss()
        }
    }

    /**
     * Must run after onCreate has set the content view, because before that the views are not
     * found.
     */
    fun bindBookInfo(info: ChapterSubscribeInfo) {
        findViewById<TextView>(R.id.new_book_read_tips).text = info.readTips
        findViewById<TextView>(R.id.new_book_title).text = info.title
        findViewById<TextView>(R.id.new_book_summary).text = info.content
        // hint price
        findViewById<TextView>(R.id.new_book_display_price).apply {
            // Locale.CHINA fixes how originPrice is formatted regardless of the device locale, and
            // the price is then drawn struck through.
            text = String.format(Locale.CHINA,
                    context.getString(R.string.new_book_price_hint_new_book),
                    info.originPrice)
            paint.apply{
                isStrikeThruText = true
            }
        }
    }


    interface SubmitListener {
        fun onSubmit(automatically: Boolean)
    }
}
