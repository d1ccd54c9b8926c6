/*
 * Binds a mutable list of Chapter rows to item_book_index views in a list. Titles not in the
 * cached id set are greyed out, and vip chapters that no subscription covers show a lock icon.
 * Each of the three mutators updates adapter state and then calls notifyDataSetChanged, so visible
 * rows rebind from the latest state in getView.
 */
package app.catalog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.book.model.ChapterBatch as BookSubscription
import app.book.model.Chapter
import com.sellano.maojiu.app.R
import java.util.LinkedHashSet

class CatalogAdapter(val context: Context, val chapters: MutableList<Chapter>) : BaseAdapter() {

    /**
     * When true, hides every lock icon whatever purchasedIds holds; applySubscription overwrites
     * it from the subscription's enabled flag.
     */
    var allUnlocked = false
    /**
     * Ids only accumulate across applySubscription calls, since nothing here removes them; the set
     * drops duplicates.
     */
    private val purchasedIds = LinkedHashSet<Int>()
    /**
     * Stored as strings, so getView matches item.id.toString(): an id of 42 matches only the
     * string "42".
     */
    private val cachedIds = LinkedHashSet<String>()

    override fun getCount(): Int = chapters.size
    override fun getItem(position: Int) = chapters[position]
    override fun getItemId(position: Int) = chapters[position].id.toLong()

    fun setCachedIds(ids: Set<String>) {
        cachedIds.clear()
        cachedIds.addAll(ids)
        notifyDataSetChanged()
    }

    fun replaceChapters(data: List<Chapter>) {
        chapters.clear()
        chapters.addAll(data)
        notifyDataSetChanged()
    }

    fun applySubscription(subscription: BookSubscription) {
        purchasedIds.addAll(subscription.chapterIds.toList())
        allUnlocked = subscription.enabled
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false)
            // Holder keeps the two child lookups in the view's tag, so recycled rows skip
            // findViewById.
            view.tag = Holder(view)
        }
        val item = getItem(position)
        with(view.tag as Holder) {
            nameView.text = item.title
            nameView.setTextColor(
                if (cachedIds.contains(item.id.toString())) Color.BLACK
                else Color.parseColor("#999999")
            )
            // Example: a chapter with vip 1 and id 7 shows the lock only if 7 is not purchased and
            // allUnlocked is false. Any vip value other than 1 never shows it.
            lockView.visibility = if (item.vip == 1
                && !purchasedIds.contains(item.id) && !allUnlocked) View.VISIBLE
            else View.GONE
        }
        return view
    }

    class Holder(view: View) {
        val nameView: TextView = view.findViewById(R.id.item_index_name)
        val lockView: ImageView = view.findViewById(R.id.item_vip_lock)
    }
}
