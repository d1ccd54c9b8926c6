package app.book.model

/**
 * Every var takes part in equals and hashCode, so mutating a shelf held in a HashSet or as a map
 * key breaks lookup.
 */
data class BookShelf(
    var sectionId: Int,
    var bookStatus: Int,
    //最新更新时间戳
    var bookUpdate: Long,
    //	目录数量
    var bookChapters: Int,
    //最后阅读章节id
    var lastChapterId: Int,
    //最后阅读章节标题
    var lastChapterTitle: String,
    //是否转赠
    var isGive: Int,
    //封面
    var cover: Image? = null,
    //	角标
    var badgeText: String,
    //角标色值
    var badgeColor: String,
    //标签
    var tId: String,
    //	书ID
    var bookId: Int,
    //	文件夹名称
    var folderName: String,
    var userId: Int,
    //书籍名称
    var bookName: String,
    //分类名
    var subClassName: String,
    //文件夹时排序权重值
    var orderFile: Float,
    //分组排序
    var order: Float,
    //置顶
    var top: Int,
    var createTime: Long,
    var bookUpdateState: Boolean,
    private val subclassName: String = "default",
)
