/*
 * Email helpers: split an address at its first "@", with the suffix keeping the "@". They also
 * convert dp to px using system density and validate against Android's email pattern.
 */
package email.util

import android.content.res.Resources
import android.util.Patterns

fun CharSequence.emailPrefix() = subSequence(0, indexOf("@")).toString()
fun CharSequence.emailSuffix() = subSequence(indexOf("@"), length).toString()

/**
 * DP转PX
 */
fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

fun CharSequence.isEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
