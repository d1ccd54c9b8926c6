package group.deny.app.paragraph

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Consumer

object ParagraphCommentLengthTrimmer : Consumer<TextViewAfterTextChangeEvent> {

    override fun accept(event: TextViewAfterTextChangeEvent) {
        val editable = event.editable
        // Removes everything from index 500 to the end.
        editable?.delete(500, editable.length)
    }

}
