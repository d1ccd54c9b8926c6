/*
 * Immutable wrapper holding a list of FuelPackageCardDetail entries only.
 */
package app.book.model

data class FuelPackageCard(
    val cards: List<FuelPackageCardDetail>

)
