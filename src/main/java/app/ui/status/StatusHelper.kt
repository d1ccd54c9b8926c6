/*
 * Fills in the image, text, click listeners and recommendation list of the empty, error and
 * loading views held by a NewStatusLayout, and passes plain state switches straight on to it. Each
 * configuring method fetches a child through getStateView by state and view id, casts it to its
 * widget type and returns this for chaining. None of them calls a show method, so the caller
 * switches the visible state separately.
 */
package app.ui.status

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.widget.NewStatusLayout
import com.sellano.maojiu.app.R

/**
 * view State Helper
 */
class StatusHelper(view: NewStatusLayout) {

    val layout: NewStatusLayout = view

    fun showContent() {
        layout.showContent()
    }

    fun showLoading() {
        layout.showLoading()
    }

    fun showError() {
        layout.showError()
    }

    fun showNetworkError() {
        layout.showNetworkError()
    }

    fun resetState() {
        layout.resetState()
    }

    fun showEmpty(imageRes: Int, desc: String): StatusHelper {
        // Each as-cast throws ClassCastException if the id resolves to a different widget type,
        // and the same applies to every cast below.
        var emptyLayout = layout.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_desc)
        (emptyLayout as TextView).text = desc
        layout.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_image).let {
            (it as ImageView).setImageResource(imageRes)
        }
        return this
    }

    /**
     * Every view here is looked up under EMPTY_RECOMMEND rather than EMPTY, including the shared
     * desc and image ids.
     */
    fun showEmptyWithRecommend(imageRes: Int, desc: String, recommendTitle: String, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<BaseViewHolder>, recommendListener: OnItemClickListener): StatusHelper {
        (layout.getStateView(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_desc) as TextView).let {
            it.text = desc
        }
        (layout.getStateView(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend_title) as TextView).text = recommendTitle
        val recommendView = (layout.getStateView(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend) as RecyclerView)
        recommendView.run {
            // Turns off nested scrolling so the list does not pass scroll events up to a scrolling
            // parent.
            isNestedScrollingEnabled = false
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        (layout.getStateView(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_image) as ImageView).let { it.setImageResource(imageRes) }
        // The listener is registered as an item touch listener, and each call adds one more
        // without removing earlier ones, so calling this twice on the same layout registers it
        // twice.
        recommendView.let {
            it.addOnItemTouchListener(recommendListener)
        }
        return this
    }

    fun showEmptyWithAction(imageRes: Int, desc: String, emptyTextListener: View.OnClickListener): StatusHelper {
        val empty_desc = (layout.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView)
        empty_desc.text = desc

        (layout.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).let {
            it.setImageResource(imageRes)
        }

        // The click handler goes on the description text itself, not on a separate button.
        empty_desc.let {
            it.setOnClickListener(emptyTextListener)
        }
        return this
    }

    fun showErrorWithRetry(imageRes: Int, desc: String, retryListener: View.OnClickListener): StatusHelper {
        (layout.getStateView(NewStatusLayout.State.ERROR, R.id.state_error_desc) as TextView).let {
            it.text = desc
        }
        (layout.getStateView(NewStatusLayout.State.ERROR, R.id.state_error_image) as ImageView).let {
            it.setImageResource(imageRes)
        }
        (layout.getStateView(NewStatusLayout.State.ERROR, R.id.state_error_retry) as TextView).let {
            it.setOnClickListener(retryListener)
        }

        return this
    }

    /**
     * Replaces only the retry click handler, leaving the error text and image as they were.
     */
    fun setRetryListener(retryListener: View.OnClickListener): StatusHelper {
        (layout.getStateView(NewStatusLayout.State.ERROR, R.id.state_error_retry) as TextView).let {
            it.setOnClickListener(retryListener)
        }
        return this
    }

    /**
     * Same as showErrorWithRetry with the built-in page error image.
     */
    fun showDefaultError(desc: String, retryListener: View.OnClickListener): StatusHelper {
        return showErrorWithRetry(R.drawable.img_page_error, desc, retryListener)
    }

    fun setErrorDesc(desc: String) {
        (layout.getStateView(NewStatusLayout.State.ERROR, R.id.state_error_desc) as TextView).let {
            it.text = desc
        }
    }

    fun setLoadingDesc(desc: String) {
        (layout.getStateView(NewStatusLayout.State.LOADING, R.id.state_loading_desc) as TextView).let {
            it.text = desc
        }
    }

}
