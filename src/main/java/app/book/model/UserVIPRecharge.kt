package app.book.model

/**
 * 会员充值套餐
 *
 * @property id String
 * @property title String
 * @property desc String
 * @property priceDesc String
 * @property isFirstMonth Boolean
 * @property isOpen Boolean
 * @property badgeText String
 * @property badgeColor String
 * @constructor
 */
data class UserVIPRecharge(
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: String,
    val currency:String,
    val saveMoney:Int
){
}
