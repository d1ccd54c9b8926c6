package app.error

import com.elritix.common.exception.ResolvedErrorException

// Anything that is not already resolved maps to the generic error code -2
fun Throwable.resolveError(): ResolvedErrorException = when (this) {
    is ResolvedErrorException -> this
    else -> ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, "")
}

/** Same as t.resolveError(), for callers that pass the throwable. */
@JvmName("resolveErrorOf")
fun resolveError(t: Throwable): ResolvedErrorException = t.resolveError()

/** Same as resolveError(). */
fun Throwable.resolve(): ResolvedErrorException = resolveError()
