/*
 * Draws a single section title row, optionally with a running chronometer. The title text and
 * elapsed time come from the constructor. onBindViewHolder switches between a compact timed style
 * chosen by titleStyle and a larger plain style when elapseTime is not positive. Devices whose
 * manufacturer is Huawei get a monospace typeface and all others get bold.
 */
package app.bookstore.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookstore.adapter.TitleHolder1

class TitleAdapter(
    private var title: String,
    private var elapseTime: Long,
    extra: Int? = 0,
    titleStyle: Int? = 2,
) : DelegateAdapter.Adapter<TitleHolder1>() {

    /**
     * Passing null explicitly for extra or titleStyle throws here, because the defaults apply only
     * when the argument is omitted.
     */
    private var extra: Int = extra!!
    private var titleStyle: Int = titleStyle!!

    /**
     * Compares Build.MANUFACTURER case-insensitively, so "HUAWEI" and "Huawei" both match.
     */
    val isHuawei: Boolean
        get() = Build.MANUFACTURER.equals("huawei", ignoreCase = true)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder1 {
        val view = LayoutInflater.from(parent.context).inflate(TitleHolder1.getLayoutRes(), parent, false)
        return TitleHolder1(view)
    }

    override fun onBindViewHolder(holder: TitleHolder1, position: Int) {
        if (isHuawei) {
            // 华为机型使用等宽字体
            holder.name.typeface = Typeface.MONOSPACE
        } else {
            holder.name.typeface = Typeface.DEFAULT_BOLD
        }
        // A zero or negative elapseTime hides the chronometer and takes the plain branch below.
        holder.chronometer.visibility = if (elapseTime > 0) View.VISIBLE else View.GONE
        holder.name.text = title

        if (elapseTime > 0) {
            // Only styles 1 and 2 set colors and a background, so any other value leaves whatever
            // the recycled view last showed.
            when (titleStyle) {
                1 -> {
                    holder.chronometer.setBackgroundColor("#F8496D")
                    holder.chronometer.setTextColor(Color.parseColor("#ED3358"))
                    holder.name.setTextColor(Color.parseColor("#D52B4D"))
                    holder.bg.setBackgroundResource(R.drawable.bg_type_title)
                }
                2 -> {
                    holder.chronometer.setBackgroundColor("#3C87EF")
                    holder.chronometer.setTextColor(Color.parseColor("#2383CB"))
                    holder.name.setTextColor(Color.parseColor("#1C4463"))
                    holder.bg.setBackgroundResource(R.drawable.bg_type_title1)
                }
            }
            holder.name.textSize = 14f
            holder.indicator.visibility = View.VISIBLE
            holder.chronometer.setStyled(true)
            holder.chronometer.setElapseTime(elapseTime)
        } else {
            // Resource id 0 clears any background set earlier by a timed style.
            holder.bg.setBackgroundResource(0)
            holder.name.textSize = 19f
            holder.name.setTextColor(Color.parseColor("#000000"))
            holder.indicator.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // Always exactly one row, which SingleLayoutHelper lays out on its own.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 5
    }
}
