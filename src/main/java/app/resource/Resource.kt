/*
 * Immutable wrapper pairing a ResourceState with an optional payload, built through the companion
 * factories. Status and payload are each exposed several ways: as state and data, through
 * getStatus() and getPayload(), and through component functions for destructuring.
 */
package app.resource

class Resource<T>(
    status: ResourceState,
    payload: T? = null
) {

    private val status: ResourceState

    private val payload: T?

    init {
        this.status = status
        this.payload = payload
    }

    /** The state; callers read it as state (getState() from Java). */
    val state: ResourceState = status

    /** The payload; callers read it as data (getData() from Java). */
    val data: T? = payload

    fun getStatus(): ResourceState {
        return status
    }

    fun getPayload(): T? {
        return payload
    }

    operator fun component1(): ResourceState {
        return status
    }

    operator fun component2(): T? {
        return payload
    }

    override fun equals(other: Any?): Boolean {
        // Error defines no equals of its own, so two error() results compare unequal unless they
        // share one Error instance, while the singleton states compare equal.
        return if (this === other) true else other is Resource<*> && status == other.status && payload == other.payload
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null payload hashes as 0, so loading() hashes to 31 times the hash of Loading.
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComponentResource(state=$status, data=$payload)"
    }

    companion object ResourceCreator {

        fun <T> loading(): Resource<T> {
            return Resource(ResourceState.Loading)
        }

        fun <T> empty(): Resource<T> {
            return Resource(ResourceState.Empty)
        }

        fun <T> error(
            code: Int,
            desc: String
        ): Resource<T> {
            return Resource(ResourceState.Error(code, desc))
        }

        fun <T> idle(): Resource<T> {
            return Resource(ResourceState.Idle)
        }

        /**
         * success(null) still yields the Success state, not Empty.
         */
        fun <T> success(o: T?): Resource<T> {
            return Resource(
                ResourceState.Success,
                o
            )
        }
    }
}
