package app.book.model

/**
 * 推荐中banner的实现
 */
data class StoreBanner(
    val bannerId: String,
    /**
     * banner封面图或者对应的icon图片地址
     */
    val cover: String,
    /**
     * banner跳转类型
     */
    val type: String,
    /**
     * 对应的bookid
     */
    val bookId: Int,
    /**
     * 跳转地址
     */
    val url: String,
    val desc: String,
    val popPosition: String,
) {
    /**
     * This override replaces the generated toString; its output is labelled "Banner", not
     * "StoreBanner".
     */
    override fun toString(): String =
        "Banner(bannerId=$bannerId, cover=$cover, type=$type, bookId=$bookId, url=$url, desc=$desc, popPosition=$popPosition)"
}
