package app.error

import com.elritix.common.exception.ResolvedErrorException

// Anything that is not already resolved maps to the generic error code -2
fun Throwable.resolveError(): ResolvedErrorException = when (this) {
    is ResolvedErrorException -> this
    else -> ResolvedErrorException(-2, "")
}
