/*
 * Defines an empty open class that other classes may subclass.
 */
package app.page.detail

open class PageDetailStub
