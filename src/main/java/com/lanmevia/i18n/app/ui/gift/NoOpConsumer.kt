/*
 * Consumer that ignores every Unit, for clicks needing no action.
 */
package com.lanmevia.i18n.app.ui.gift

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Unit> {

    override fun accept(t: Unit) {

    }
}
