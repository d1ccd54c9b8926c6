/*
 * Children inflated from XML are recorded as the content and keep their place in the layout, only
 * made invisible, while a state is shown. Each state view is built lazily on first use, added on
 * top of the content and switched between VISIBLE and GONE. showState is the one place that
 * changes the visible state, and it always clears errorAsked, the flag that lets showError's
 * choice move to the recommendations view when that view is built later.
 */
package com.evbetor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellano.maojiu.app.R

/**
 * FrameLayout that shows either its own children (the content) or one state view (loading, empty,
 * empty with recommendations, error) over them. It starts in [State.LOADING].
 */
class NewStatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { LOADING, EMPTY, EMPTY_RECOMMEND, ERROR, CONTENT }

    /**
     * Holds only the state views already built; a key present here is what showError checks when
     * choosing the recommendations view.
     */
    private val stateViews = HashMap<State, View>()
    /**
     * A snapshot of the children present at inflation; views added later, the state views
     * included, never count as content.
     */
    private val contentViews = ArrayList<View>()

    private var state: State = State.LOADING

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
        // Applies the initial LOADING state, so the content starts hidden behind the loading view.
        showState(state)
    }

    fun showContent() = showState(State.CONTENT)

    /** In the content state only the content draws: the layout's own background stays off what it covers. */
    override fun draw(canvas: Canvas) = if (state == State.CONTENT) dispatchDraw(canvas) else super.draw(canvas)

    fun showLoading() = showState(State.LOADING)

    fun showEmpty() = showState(State.EMPTY)

    /**
     * The error state; a screen that has filled the empty-with-recommendations view (the search
     * screen, for a keyword that finds nothing) gets that view instead, also when it fills it later.
     */
    fun showError() {
        // errorAsked is set after showState because showState clears it.
        showState(if (State.EMPTY_RECOMMEND in stateViews) State.EMPTY_RECOMMEND else State.ERROR)
        errorAsked = true
    }

    /**
     * True only right after showError, until the next showState; getStateView reads it.
     */
    private var errorAsked = false

    /** The error state; its text and image are whatever was last set on it. */
    fun showNetworkError() = showState(State.ERROR)

    /** Back to the initial loading state. */
    fun resetState() = showState(State.LOADING)

    /** The view with [id] inside the view of [state] (built on first use); null if none. */
    fun getStateView(state: State, id: Int): View? {
        val view = stateView(state)?.findViewById<View>(id)
        // this.state is the shown state and state is the parameter. Example: showError with no
        // recommendations view shows ERROR and sets errorAsked; a later
        // getStateView(EMPTY_RECOMMEND, id) builds that view, sees both conditions and shows it
        // instead, keeping errorAsked true. After showNetworkError the flag is false, so ERROR
        // stays.
        if (state == State.EMPTY_RECOMMEND && errorAsked && this.state == State.ERROR) showState(State.EMPTY_RECOMMEND).also { errorAsked = true }
        return view
    }

    private fun showState(newState: State) {
        state = newState
        errorAsked = false
        // INVISIBLE rather than GONE keeps the content's size and position, so the layout does not
        // resize when switching states.
        val contentVisibility = if (newState == State.CONTENT) View.VISIBLE else View.INVISIBLE
        for (v in contentViews) v.visibility = contentVisibility
        for ((s, v) in stateViews) if (s != newState) v.visibility = View.GONE
        stateView(newState)?.visibility = View.VISIBLE
    }

    private fun stateView(state: State): View? {
        // CONTENT has no view of its own, so getStateView(CONTENT, id) returns null.
        if (state == State.CONTENT) return null
        return stateViews.getOrPut(state) {
            createStateView(state).also {
                // Built hidden, so that showState alone decides visibility; added after the
                // content children, it draws over them.
                it.visibility = View.GONE
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
    }

    private fun createStateView(state: State): View {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Clickable, so touches landing on a state view are consumed there instead of being
            // handed back to this layout's parents.
            isClickable = true
        }
        fun text(id: Int, textRes: Int) = TextView(context).apply {
            this.id = id
            gravity = Gravity.CENTER
            setText(textRes)
            box.addView(this)
        }
        fun image(id: Int, drawableRes: Int) = ImageView(context).apply {
            this.id = id
            setImageResource(drawableRes)
            box.addView(this)
        }
        when (state) {
            State.LOADING -> {
                box.addView(ProgressBar(context))
                text(R.id.state_loading_desc, R.string.state_loading)
            }
            State.EMPTY -> {
                image(R.id.state_empty_image, R.drawable.img_list_empty_book)
                text(R.id.state_empty_desc, R.string.state_list_empty)
            }
            State.EMPTY_RECOMMEND -> {
                // EMPTY and EMPTY_RECOMMEND reuse the same ids; lookups stay apart because
                // getStateView searches only inside the chosen state's box.
                image(R.id.state_empty_image, R.drawable.img_list_empty_book)
                text(R.id.state_empty_desc, R.string.state_list_empty)
                // The title starts as an empty string rather than the resource text, until a
                // caller sets it.
                text(R.id.state_empty_recommend_title, R.string.state_list_empty).text = ""
                // The recommendations list spans the full width and is as tall as its content.
                box.addView(RecyclerView(context).apply { id = R.id.state_empty_recommend },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            State.ERROR -> {
                image(R.id.state_error_image, R.drawable.img_page_error)
                text(R.id.state_error_desc, R.string.state_error)
                text(R.id.state_error_retry, R.string.state_click_refresh)
                    .setBackgroundResource(R.drawable.bg_state_error_retry)
            }
            // Never reached through stateView, which returns before building anything for CONTENT.
            State.CONTENT -> Unit
        }
        return box
    }
}
