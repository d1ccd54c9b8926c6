/*
 * Offers a static Java entry point that delegates to an instance's fail.
 */
package app.support

class Unsupported {


    companion object {

        @JvmStatic
        fun failWith(unsupported: Unsupported) {
            unsupported.fail()
        }
    }

    // Always throws.
    fun fail() {
        throw NullPointerException()
    }
}
