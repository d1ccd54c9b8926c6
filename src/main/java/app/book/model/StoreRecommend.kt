/*
 * Describes one recommendation slot by its name, subtitle, type, position id and next id, and
 * carries six lists: books, topics, banners, categories, channels and top tags.
 */
package app.book.model

/**
 * As a data class, equality compares all fifteen properties, including every list element.
 */
data class StoreRecommend(
    /**
     * 推荐名称
     */
    val name: String,
    /**
     * 副标题
     */
    val subtitle: String,
    /**
     * 书籍列表
     */
    val books: List<Book>,
    /**
     * 热点列表
     */
    val topics: List<Topic>,
    /**
     * 推荐位类型
     */
    val type: Int,
    /**
     * 活动截止时间
     */
    val limitTime: Int,
    /**
     * 推荐位id
     */
    val posId: Int,
    /**
     * banner列表
     */
    val banners: List<StoreRecommendBanner>,
    /**
     * 分类列表
     */
    val category: List<StoreCategory>,
    /**
     *	查看更多名称
     */
    val actionName: String,
    /**
     * 查看更多的跳转
     */
    val action: String,
    val discountTime: Int,
    val nextId: Int,
    val channels:List<Channel>,//各频道的入口
    val topTags:List<TopTag>//频道每一个栏目列表
)
