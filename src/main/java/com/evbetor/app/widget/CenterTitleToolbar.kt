/*
 * Shows the toolbar title in its own single-line, end-ellipsized TextView centered in the bar,
 * keeping the title, text appearance and color in fields. setTitle creates that view on the first
 * non-empty title and removes it on an empty or null one, while the appearance and color setters
 * store their values and touch the view only if it exists, so a view created later still gets
 * them.
 */
package com.evbetor.app.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.sellano.maojiu.app.R

class CenterTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    private var title: CharSequence? = null
    private var titleView: TextView? = null
    private var titleAppearanceResId = 0
    private var titleTextColor: ColorStateList? = null

    init {
        val a: TypedArray = getContext().obtainStyledAttributes(
            attrs,
            R.styleable.Toolbar,
            defStyleAttr,
            0
        )

        // The appearance is read before setTitle so a view created here gets it; the color is
        // applied afterwards through setTitleTextColor, which updates that already created view.
        titleAppearanceResId = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        title = a.getText(R.styleable.Toolbar_title)

        if (!TextUtils.isEmpty(title)) setTitle(title)

        if (a.hasValue(R.styleable.Toolbar_titleTextColor)) {
            setTitleTextColor(a.getColorStateList(R.styleable.Toolbar_titleTextColor)!!)
        }

        a.recycle()
    }

    /**
     * The context argument is unused; keeping the id lets a title view created later pick up the
     * same appearance.
     */
    override fun setTitleTextAppearance(context: Context, resId: Int) {
        titleAppearanceResId = resId
        titleView?.let {
            TextViewCompat.setTextAppearance(it, resId)
        }
    }

    /**
     * Returns the stored field, since setTitle never passes the title to the base Toolbar.
     */
    override fun getTitle(): CharSequence? = title

    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            // Lazily create the centered title view the first time a title is shown
            if (titleView == null) {
                titleView = AppCompatTextView(context).apply {
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    addView(
                        this,
                        Toolbar.LayoutParams(
                            Toolbar.LayoutParams.WRAP_CONTENT,
                            Toolbar.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER
                        )
                    )
                }
            }
            // Appearance is applied before the stored color on every non-empty call, so an
            // explicit title color wins over any color the appearance sets.
            if (titleAppearanceResId != 0) {
                titleView?.let {
                    TextViewCompat.setTextAppearance(it, titleAppearanceResId)
                }
            }
            titleTextColor?.run {
                titleView?.setTextColor(this)
            }
        } else {
            // Dropping the reference makes the next non-empty title build a fresh view, and the
            // text assignment below then does nothing.
            titleView?.let {
                removeView(it)
                titleView = null
            }
        }
        titleView?.text = title
        this.title = title
    }

    override fun setTitleTextColor(color: ColorStateList) {
        titleTextColor = color
        titleView?.setTextColor(color)
    }
}
