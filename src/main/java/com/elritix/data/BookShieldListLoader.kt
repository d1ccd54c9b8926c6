/*
 * Returns one book's shielded chapter list on each call. It reads the list straight from the
 * repository's core store cache and keeps no state of its own.
 */
package com.elritix.data

class BookShieldListLoader(
    private val repository: UserDataRepository,
    private val bookId: Int
) : () -> List<Int> {

    override fun invoke(): List<Int> =
        repository.coreStore.cache.loadShieldChapters(bookId)
}
