/*
 * Immutable holder for a package's expiry value, description, daily receive amount and status.
 */
package app.book.model

data class FuelPackage(
    val expired: Int,
    val desc: String,
    val dailyReceive: Int,
    val status: String,
)
