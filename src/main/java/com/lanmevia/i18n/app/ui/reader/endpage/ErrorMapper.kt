/*
 * Turns any error from the recommendation request into an error Resource carrying the resolved
 * error's code and description.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import app.error.resolveError
import app.resource.Resource
import app.book.model.EndPageBook
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, Resource<EndPageBook>> {
    override fun apply(it: Throwable): Resource<EndPageBook> {
        return Resource.error(it.resolveError().code, it.resolveError().desc)
    }
}
