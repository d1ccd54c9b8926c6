/*
 * Holds a title, description, button text, action string and an Int end time.
 */
package app.book.model

data class CouponPopupInfo(
    val title:String,
    val desc:String,
    val endTime:Int,
    val buttonText:String,
    val action:String,
)
