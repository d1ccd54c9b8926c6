/*
 * A closed result: either still pending, or failed with a code and a message.
 */
package app.resource

sealed class Outcome {

    object Pending : Outcome()

    class Failure(
        val code: Int,
        val message: String
    ) : Outcome()
}
