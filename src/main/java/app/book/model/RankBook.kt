package app.book.model

// 下面是排行榜中需要用到的
data class RankBook(
    val bookId: Int,
    val sectionId:Int,
    val name:String,
    // 总长度
    val wordCount:Int,
    val status:Int,
    val intro:String,
    val category:String,
    val bookCover: Image?,
    val subCategory:String,
)
