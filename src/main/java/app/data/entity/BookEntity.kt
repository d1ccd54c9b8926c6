package app.data.entity

/**
 * Every field has a default, so a no-argument constructor exists. Fields from bookTag onward are
 * val and change only through copy(). equals and hashCode cover every field, so mutating a var
 * alters its hash.
 */
data class BookEntity(
    var bookId: Int = 0, //书籍id
    var name: String = "",//书名
    var chapterCount: Int = 0,//总章节数
    var authorName: String = "",//作者
    var authorId: Int = 0,//作者uid
    var cover: ImageEntity? = null,//	封面
    var caption: String = "",//	简介
    var shortCaption: String = "",//简介简要
    var category: String = "",//分类
    var subcategory: String = "",//子分类
    var lastChapterId: Int = 0,// 最新章节id
    var lastChapterTitle: String = "",
    var chapterUpdateTime: Long = 0,//章节更新时间
    var voteNumber: Int = 0,
    var readNumber: Int = 0,//阅读人数
    var userNum: Int = 0,
    var status: Int = 0,//书籍状态
    var label: String = "",
    var tags: String = "",//标签
    var wordCount: Int = 0,
    var sectionId: Int = 0,
    var entireSubscribe: Boolean = false,//全本订阅
    var bookUpdateTime: Long = 0,//书籍更新时间
    var chapterLatestUpdate: Long = 0,//最新章节时间戳
    var evaluation: String = "",
    var bookUpdateState: Boolean = false,
    var score: Float = 0F,//分数
    val bookTag: String = "",
    val createTime: Long = 0,//	创建时间
    val copyright: String = "",// 版权信息
    val isOriginal: Int = 0,//是否原创
    val ageClass: String = "",//年龄段
    val authorHomeLink: String = "",//作者主页
    val limitEndTime: Long = 0,//限期免费结束时间
)
