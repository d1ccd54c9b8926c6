/*
 * Models the states of loading one FuelPackageCard: empty, loading, loaded, or failed.
 */
package app.payment.status

import app.book.model.FuelPackageCard

sealed class Result {
    object Empty : Result()
    object Loading : Result()
    data class Success(val item: FuelPackageCard) : Result()
    data class Error(val code: Int, val message: String) : Result()
}
