/*
 * A LinearLayout that keeps at most one Checkable child checked. Each child gets an id and this
 * layout as its click listener, either in onFinishInflate for inflated children or in the
 * one-argument addView. A click goes to setChecked, which checks the new child, unchecks the
 * previous one and notifies the listener. scrollToCheckedView later scrolls a HorizontalScrollView
 * to the checked child.
 */
package elritix.io.component.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

class RadioGroupLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {
    /**
     * -1 means nothing is checked, and only setChecked changes this value.
     */
    private var checkedId = -1
    private var listener: OnCheckedChangeListener? = null

    /**
     * Only this overload is overridden, so children added through the other addView overloads get
     * no id or listener here.
     */
    override fun addView(child: View) {
        super.addView(child)
        // -1 is View.NO_ID. Each child needs a real id so that setChecked can find it through
        // findViewById.
        if (child.id == -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                child.id = View.generateViewId()
            } else {
                child.id = child.hashCode()
            }
        }
        // This replaces any click listener the child already had.
        child.setOnClickListener(this)
    }

    /**
     * Passing the current id returns early, so the listener is not called twice, and an id that is
     * missing or not Checkable changes nothing. For example, with 5 checked, setChecked(7) checks
     * 7, unchecks 5, sets checkedId to 7 and passes 7 to the listener. The previous id must still
     * resolve to a Checkable view.
     */
    fun setChecked(id: Int) {
        if (id == checkedId) {
            return
        }
        val v = findViewById<View>(id) ?: return
        if (v is Checkable) {
            (v as Checkable).setChecked(true)
            if (checkedId != -1) {
                val view: View = findViewById(checkedId)
                (view as Checkable).setChecked(false)
            }
            checkedId = id
            listener?.onCheckedChanged(this, id)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        if (view is Checkable) {
            val id = view.getId()
            setChecked(id)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.id == -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    child.id = View.generateViewId()
                } else {
                    child.id = child.hashCode()
                }
            }
            child.setOnClickListener(this)
        }
    }

    /**
     * Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     */
    interface OnCheckedChangeListener {
        /**
         * Called when the checked radio button has changed.
         *
         * @param group the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        fun onCheckedChanged(group: RadioGroupLayout?, checkedId: Int)
    }

    fun scrollToCheckedView(themeContainer: HorizontalScrollView){
        // Posted so that it runs after any pending layout, once the child's left edge is known.
        // scrollX is then set to that left edge, which is measured within this layout.
        this.post(object : Runnable {
            override fun run() {
                val checkView = findViewById<View>(checkedId)
                checkView?.also {
                    val location = IntArray(2)
                    it.getLocationInWindow(location)
                    val scrollX = it.left
                    themeContainer.scrollX = scrollX
                }
            }
        })
    }
}
