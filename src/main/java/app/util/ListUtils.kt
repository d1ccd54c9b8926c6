package app.util

/**
 * Returns the index of the first element matching the given [action], or -1 if the list does not contain such element.
 */
inline fun <E> List<E>.indexOfFirst(action: (e: E) -> Boolean): Int {
    var index = 0
    // Walks by index so no iterator is created; inline lets action return early.
    while (index < size) {
        if (action(get(index))) {
            return index
        }
        index++
    }
    return -1
}
