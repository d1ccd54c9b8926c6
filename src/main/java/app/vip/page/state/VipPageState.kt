/*
 * Closed set of page states: idle, empty, or a list of privileges.
 */
package app.vip.page.state

import app.book.model.Privilege

sealed class VipPageState {
    object Idle : VipPageState()
    object Empty : VipPageState()
    data class Success(val item: List<Privilege>) : VipPageState()
}
