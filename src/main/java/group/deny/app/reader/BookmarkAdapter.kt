/*
 * Binds each Bookmark to a bookmark_item row. It fills the title, the description and the creation
 * time, which is inserted into a string resource, and colours all three from the reader's option
 * config.
 */
package group.deny.app.reader

import com.sellano.maojiu.app.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.book.model.Bookmark
import app.util.DateUtils
import group.deny.reader.config.OptionConfig

class BookmarkAdapter protected constructor() :
  BaseQuickAdapter<Bookmark, BaseViewHolder>(R.layout.bookmark_item) {

  /**
   * Must be assigned before the first row is bound, because convert reads it for every row and
   * reading a lateinit before assignment throws.
   */
  lateinit var optionConfig: OptionConfig

  override fun convert(helper: BaseViewHolder, bookmark: Bookmark) {
    // The title always takes themeStyle. The description and time take themeStyle in night theme
    // and themeColor otherwise.
    helper.setText(R.id.title, bookmark.chapterTitle)
      .setText(com.sellano.maojiu.app.R.id.desc, bookmark.markDesc)
      .setText(
        R.id.time,
        mContext.getString(
          com.sellano.maojiu.app.R.string.bookmark_list_time_fromat,
          DateUtils.formatDate(
            bookmark.createTime, "yyyy-MM-dd HH:mm"
          )
        )
      )
      .setTextColor(R.id.title, optionConfig.themeStyle)
      .setTextColor(com.sellano.maojiu.app.R.id.desc, if (optionConfig.isNightTheme) optionConfig.themeStyle else optionConfig.themeColor)
      .setTextColor(R.id.time, if (optionConfig.isNightTheme) optionConfig.themeStyle else optionConfig.themeColor)
  }
}
