/*
 * Turns one StoreRecommend section into the vlayout delegate adapters that render it, and appends
 * them in display order to a list the caller owns. addAdapters picks which adapters to build from
 * the layout code. createSectionAdapter maps a layout code to a concrete book-list adapter, and
 * the two remaining factories hand off to RecommendDelegate.
 */
package app.bookstore.adapter

import app.book.model.StoreRecommend
import com.alibaba.android.vlayout.DelegateAdapter

class AdapterFactory {

    companion object {
        /**
         * Appends two to four adapters, always starting with a TitleAdapter, so the order in which
         * sections are passed in sets the page order. For example, layout 133 adds a title and a
         * tag strip, and 129 adds a title built from the subtitle plus a GenreRecommendAdapter.
         * Layout 5 adds a title, a HotRankAdapter and a trailing PlaceholderAdapter.
         */
        fun addAdapters(adapters: ArrayList<DelegateAdapter.Adapter<*>>, sectionId: Int, layout: Int, data: StoreRecommend, recommendId: Int) {
            val rankName = data.name
            val bookList = data.books
            val limitTime = data.limitTime.toLong()
            val bottom = data.posId
            val more = data.actionName
            when (layout) {
                133 -> {
                    adapters.add(TitleAdapter(rankName, limitTime, bottom, recommendId))
                    adapters.add(createTopTagsAdapter(data))
                }
                129 -> {
                    adapters.add(TitleAdapter(data.subtitle, limitTime, bottom, recommendId))
                    adapters.add(createTypedAdapter(recommendId, data))
                }
                else -> {
                    adapters.add(TitleAdapter(rankName, limitTime, bottom, recommendId))
                    val adapter = createSectionAdapter(layout)
                    // The default branch fills the list adapter with the section name, posId and
                    // books before adding it, so it is fully set up by the time the delegate
                    // adapter first binds it.
                    adapter.setFooterText(rankName)
                    adapter.setCount(bottom)
                    adapter.setBooks(bookList)
                    adapters.add(adapter)
                    adapters.add(PlaceholderAdapter())
                }
            }
        }

        /**
         * 获取不同样式　Adapter
         */
        fun createSectionAdapter(sectionId: Int) = when (sectionId) {
            // Several codes share one adapter class; for example, 1 and 101 both give
            // CoverRowBookListAdapter. Any code not listed here, including a new one, falls back
            // to BookDetailAdapter.
            1 -> CoverRowBookListAdapter()
            2 -> BookDetailAdapter()
            3 -> BookGridThreeAdapter()
            4 -> ThreeColumnBookAdapter()
            5 -> HotRankAdapter()
            30 -> FeaturedBookAdapter()
            110 -> HotBookAdapter()
            114 -> FourColumnBookAdapter()
            124 -> SingleBookAdapter()
            1061 -> BookGridTwoAdapter()
            116 -> BookStatusAdapter()
            117 -> BookGridAdapter()
            101 -> CoverRowBookListAdapter()
            102 -> BookDetailAdapter()
            103 -> ThreeColumnBookAdapter()
            104 -> BookDetailAdapter()
            106 -> FeaturedBookAdapter()
            107 -> HotRankAdapter()
            108 -> BookGridThreeAdapter()

            else -> {
                BookDetailAdapter()
            }
        }

        fun createTypedAdapter(sectionId: Int, data: StoreRecommend): GenreRecommendAdapter {
            return RecommendDelegate.createTyped<RecommendDelegate>(sectionId, data)
        }

        /**
         * 标签样式　Adapter
         */
        fun createTopTagsAdapter(data: StoreRecommend): TopTagsAdapter {
            return RecommendDelegate.createTopTags<RecommendDelegate>(data)
        }
    }
}
