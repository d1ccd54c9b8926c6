/*
 * Callback contract that hands one string result to its implementer.
 */
package app.base.state

interface ResultListener {
    fun onResult(result: String)
}
