/*
 * matches needs the whole input to fit, so spaces, a plus sign or extra digits fail.
 */
package app.ui.dimen

/** Mobile number check: 11 digits starting with 1 and a 3-9 second digit. */
object PhoneNumberValidator {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic fun isValid(phone: CharSequence?): Boolean = phone != null && MOBILE.matches(phone)
}
