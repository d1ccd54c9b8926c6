/*
 * Opens MMKV key-value stores and exposes a Moshi serializer. Building an instance initializes
 * MMKV with the Context, so each store accessor here runs only after that setup. Each user or book
 * id gets a store of its own, and the JSON adapters are built only when the serializer is first
 * read.
 */
package com.elritix.data.cache

import android.content.Context
import app.page.cache.PageCacheStub
import app.page.detail.PageDetailStub
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter

class CacheClient(context: Context) {
    init {
        MMKV.initialize(context)
    }

    fun defaultKv(): MMKV = MMKV.defaultMMKV()

    fun userAccountKv(userId: Int): MMKV = MMKV.mmkvWithID("user:$userId:account")

    /**
     * The id is part of the store ID, so bookId 7 opens "book:7:catalog", which is kept apart from
     * book 8 and from book 7's chapter store.
     */
    fun bookCatalogKv(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:catalog")

    fun bookChapterKv(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")

    fun bookParagraphKv(bookId: Int): MMKV =
        MMKV.mmkvWithID("book:$bookId:chapter:paragraph")

    private val cloudBookAdapter: CloudBookModelJsonAdapter by lazy {
        CloudBookModelJsonAdapter(Moshi.Builder().build())
    }

    private val requestBookShelfListAdapter: RequestBookShelfListModelJsonAdapter by lazy {
        RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
    }

    private val serializer: Moshi by lazy {
        Moshi.Builder()
            .add(PageCacheStub::class.java, cloudBookAdapter)
            .add(PageDetailStub::class.java, requestBookShelfListAdapter)
            .build()
    }

    val jsonSerializer: Moshi
        get() = serializer
}
