/*
 * Models a chapter-subscription outcome as a sealed result: either a Success wrapping
 * ChapterSubscribeInfo or a Failure with a code and message, so a when over it needs no else
 * branch.
 */
package app.result2

import app.book.model.ChapterSubscribeInfo

sealed class Result {

    /**
     * Equality and hash delegate entirely to the wrapped data's own equals and hashCode.
     */
    class Success(val data: ChapterSubscribeInfo) : Result() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Success) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    class Failure(val code: Int, val message: String) : Result() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Failure) return false

            if (code != other.code) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = code
            result = 31 * result + message.hashCode()
            return result
        }

        /**
         * Prints as Error rather than Failure, so log text differs from the class name.
         */
        override fun toString(): String {
            return "Error(code=$code, msg=$message)"
        }
    }
}
