/*
 * Checks that a folder pulled from the cloud, turned into local shelf entities and then back into
 * the sync request form, keeps its folder id and both of its books.
 */
package app.data.mapper

import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import org.junit.Assert.assertEquals
import org.junit.Test

class ShelfMapperTest {

    @Test
    fun aPulledFolderKeepsItsBooksWhenTheShelfIsPushedBack() {
        val pulled = listOf(CloudBookShelfFolderModel(tid = "f7", folderName = "Favourites",
            books = listOf(CloudBookShelfModel(tId = "102"), CloudBookShelfModel(tId = "104"))))
        val (count, items) = pulled.toEntityShelves().toBookShelfSync()
        val folder = items.single() as BookShelfSyncFolderModel
        assertEquals(2, count)
        assertEquals("f7", folder.tid)
        // Book ids arrive as the strings "102" and "104" and must leave as the integers 102 and
        // 104, in the same order.
        assertEquals(listOf(102, 104), folder.items.map { it.tid })
    }
}
