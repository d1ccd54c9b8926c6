/*
 * Immutable holder for the API address and per-device request settings.
 */
package app.config2

data class StoreConfig(
    val apiUrl: String,
    val ua: String,
    val deviceId: String,
    val lang: String,
    val timezone: String,
    val operatorInfo: String
)
