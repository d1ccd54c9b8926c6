/*
 * Describes one popup action: text, target, time window, image, weight, loop and tap areas. As a
 * data class its equals compares the FloatArray fields by reference, so copies with equal
 * rectangles differ.
 */
package app.popup.model

import app.book.model.Book

data class UserActionPopActionDetail(
        val id: Int,
        val title: String,
        val desc: String,
        val action: String,
        val actionName: String,
        val startTime: Int,
        val endTime: Int,
        val updateTime: Int,
        val image: String,
        val popupWeight: Int,
        val isLoop: Int,
        val loopTime: Int,
        val showType: Int,
        val cancelRectF: FloatArray,
        val confirmRectF: FloatArray,
        val books: List<Book>,
        val popPosition: String
) : java.io.Serializable
