/*
 * Holds four pieces of state: the chapter list, the bought chapter ids, the whole-book flag and
 * the open chapter id. Each setter replaces its piece and calls notifyDataSetChanged, so the list
 * rebinds. getView reads all four on every bind, so the setters can be called in any order.
 */
package app.novel.reader.page

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.book.model.Chapter
import com.sellano.maojiu.app.R
import group.deny.reader.config.OptionConfig

/**
 * The reader's chapter drawer: chapter titles coloured for the reader theme, the open chapter in
 * the highlight colour, and a lock on VIP chapters not yet bought (setHighlights gives the bought
 * ids and whether the whole book is bought).
 */
class ChapterAdapter(private val context: Context, private val optionConfig: OptionConfig) : BaseAdapter() {
    private val chapters = mutableListOf<Chapter>()
    private val unlockedIds = mutableSetOf<Int>()
    private var allUnlocked = false
    private var currentChapterId = 0

    fun setChapters(data: List<Chapter>) {
        chapters.clear()
        chapters.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * This returns the backing list itself, so a later setChapters changes what an earlier caller
     * holds.
     */
    fun getChapters(): List<Chapter> = chapters

    fun setHighlights(ids: Collection<Int>, all: Boolean) {
        unlockedIds.clear()
        unlockedIds.addAll(ids)
        allUnlocked = all
        notifyDataSetChanged()
    }

    fun setCurrentChapterId(chapterId: Int) {
        currentChapterId = chapterId
        notifyDataSetChanged()
    }

    fun setCurrentChapter(chapterId: Int) = setCurrentChapterId(chapterId)

    override fun getCount(): Int = chapters.size
    override fun getItem(position: Int): Chapter = chapters[position]
    override fun getItemId(position: Int): Long = chapters[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused, but the title, colour and lock are all set on every bind, so
        // no state from an earlier chapter shows through.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false)
        val item = getItem(position)
        val nameView = view.findViewById<TextView>(R.id.item_index_name)
        nameView.text = item.title
        // The open chapter takes the theme colour even in night mode. Otherwise the night theme
        // uses the lighter grey and the day theme the darker one.
        nameView.setTextColor(when {
            item.id == currentChapterId -> optionConfig.themeStyle
            optionConfig.isNightTheme -> Color.parseColor("#999999")
            else -> Color.parseColor("#333333")
        })
        val lockView = view.findViewById<ImageView>(R.id.item_vip_lock)
        lockView.setImageResource(R.drawable.ic_lock_vip)
        // The lock shows only for a chapter with vip 1 while the whole book is not bought and its
        // id is not in the bought set. For example, vip 1, id 7 and set {7} hides the lock.
        lockView.visibility =
            if (item.vip == 1 && !allUnlocked && !unlockedIds.contains(item.id)) View.VISIBLE else View.GONE
        return view
    }
}
