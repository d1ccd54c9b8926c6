/*
 * Groups two lists of BenefitItem with a LinkBanner that may be null.
 */
package app.book.model

data class Benefits(
    val welfareList: List<BenefitItem>,
    val onceList: List<BenefitItem>,
    val banner: LinkBanner?
)
