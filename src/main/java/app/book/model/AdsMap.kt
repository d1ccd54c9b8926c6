/*
 * Keeps ad configs keyed by string; updateTime is taken at construction but not kept as a
 * property.
 */
package app.book.model

class AdsMap(
    updateTime: Int,
    val ads: Map<String, AdConfig>
)
