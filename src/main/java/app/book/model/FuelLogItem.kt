package app.book.model

// fuel页面，消费记录
data class FuelLogItem(
    val date: Int,
    val premium: Int,
    val status: String,
)
