package app.comment.viewmodel

/**
 * Identifies which comments to load: book, type, list type, chapter and paragraph index.
 */
data class RequestCommentModel(val bookId: Int, val type: Int, val listType: Int = 2, val chapterId: Int, val indexOfParagraph: Int = 0)
