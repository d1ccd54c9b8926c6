/*
 * Immutable value grouping a dialog's result, banner, recommendations and event list, which alone
 * accept null, with tip strings, a first-open flag and prizes.
 */
package app.book.model

data class DialogRecommend(
    val result: PaymentMessage?,
    val banner: DialogRecommendBanner?,
    val recommends: StoreRecommend?,
    val event: DialogEventList?,
    val firstOpenTips: String,
    val openTips: String,
    val upgradeSuccessTips: String,
    val isFirstOpen: Boolean,
    val signTips: String,
    val prizeList: List<PrizeItem>,
)
