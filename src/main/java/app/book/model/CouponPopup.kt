/*
 * Wraps a coded result whose payload is a non-null CouponPopupInfo, plus description and message
 * text.
 */
package app.book.model

data class CouponPopup(
    val code: Int,
    val desc: String,
    val message: String,
    val data: CouponPopupInfo
)
