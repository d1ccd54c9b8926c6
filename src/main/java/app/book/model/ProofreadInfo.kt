/*
 * Only isVote and voteNum are var, so they can change in place after construction; all other
 * fields stay fixed.
 */
package app.book.model

data class ProofreadInfo(
    val createTime: Int,
    val id: Int,
    var isVote: Int,
    val proofreadContent: String,
    val status: Int,
    val userAvatar: String,
    val userId: Int,
    val userNick: String,
    var voteNum: Int
)
