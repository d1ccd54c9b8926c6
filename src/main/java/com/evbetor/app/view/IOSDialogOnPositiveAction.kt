/*
 * A singleton that can stand wherever a () -> Unit positive callback is expected.
 */
package com.evbetor.app.view

// 默认的空回调
object IOSDialogOnPositiveAction : () -> Unit {
    override fun invoke() {}
}
