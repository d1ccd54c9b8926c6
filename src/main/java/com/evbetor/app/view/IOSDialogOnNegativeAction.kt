/*
 * A singleton that can stand wherever a () -> Unit negative callback is expected.
 */
package com.evbetor.app.view

// 默认的空回调
object IOSDialogOnNegativeAction : () -> Unit {
    override fun invoke() {}
}
