/*
 * Turns ButterKnife's static click debounce flag back on through reflection.
 */
package app.testing

import butterknife.internal.DebouncingOnClickListener

/**
 * ButterKnife's click debounce is one static flag that a main-looper post turns back on; a test
 * that ends before that post runs leaves every later ButterKnife click dead. Call before a test.
 */
fun rearmButterKnifeClicks() {
    // The field is static, so the receiver passed to setBoolean is null.
    DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
}
