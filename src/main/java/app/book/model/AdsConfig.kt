/*
 * Holds an update time together with a list of ad configuration items.
 */
package app.book.model

data class AdsConfig(
    val updateTime: Int,
    val ads: List<AdConfigItem>
)
