package com.elritix.data.cloud.model

import app.page.cache.PageCacheStub

/**
 * An entry of the cloud bookshelf: a book ([com.elritix.data.network.model.CloudBookShelfModel])
 * or a folder ([com.elritix.data.network.model.CloudBookShelfFolderModel]).
 * CloudBookModelJsonAdapter picks the subtype by whether "items" is present.
 */
abstract class CloudBookModel : PageCacheStub()
