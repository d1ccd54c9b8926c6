/*
 * Declares a one-method listener that receives events named by a string.
 */
package app.vip.page

interface Callback {
    fun onEvent(event: String)
}
