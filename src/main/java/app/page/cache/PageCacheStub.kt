/*
 * Declares an open, memberless class that other classes can extend.
 */
package app.page.cache

open class PageCacheStub
