/*
 * Closed set of load states; only Error carries data, a numeric code and a message that can also
 * be read as desc.
 */
package app.resource

sealed class ResourceState {

    object Idle : ResourceState()

    class Error(
        val code: Int,
        val message: String
    ) : ResourceState() {
        /** The same text as message. */
        val desc: String
            get() = message
    }

    object Loading : ResourceState()

    object Success : ResourceState()

    object Empty : ResourceState()
}
