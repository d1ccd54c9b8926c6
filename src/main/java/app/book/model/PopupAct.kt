/*
 * Immutable, serializable value describing a popup's texts, image, link, time bounds, position,
 * icon, two float-array regions and display time.
 */
package app.book.model

/**
 * Generated equals and hashCode compare both FloatArray fields by reference, not by contents.
 */
data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long,
) : java.io.Serializable
