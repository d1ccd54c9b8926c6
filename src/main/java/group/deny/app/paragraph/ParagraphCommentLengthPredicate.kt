package group.deny.app.paragraph

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Predicate

object ParagraphCommentLengthPredicate : Predicate<TextViewAfterTextChangeEvent> {

    override fun test(t: TextViewAfterTextChangeEvent): Boolean {
        // Passes only over 500 characters, so exactly 500 is left untouched.
        return (t.editable?.length ?: 0) > 500
    }
}
