package app.data.entity

//收藏
data class BookLibraryEntity(
    var bookId: Int = 0, //书籍id
    var chapterId: Int = 0,// 阅读所在章节id
    var chapterPosition: Int = 0,// 阅读章节字段位置
    var indexPosition: Int = 0,// 阅读章节在第几章
    var chapterTitle: String = "",//章节标题
    var readTime: Long = 0,//阅读时间
    var favorite: Boolean = false,//是否收藏
    var autoSubscribe: Boolean = false,//自动订阅
    var favTime: Long = 0,//收藏时间
    var isGive: Int = 0,
    var uid: Int = 0,
    var badgeText: String = "",//标签
    var badgeColor: String = "",
    var firstChapterId: Int = 0,//第一章节id
)
