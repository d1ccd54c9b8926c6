/*
 * Declares one call that emits text for a bookId and key as a Single String.
 */
package app.api

import io.reactivex.Single

/** 正文内容服务 */
interface BookTextService {

    fun getBookText(bookId: String, encryptionKey: String): Single<String>
}
