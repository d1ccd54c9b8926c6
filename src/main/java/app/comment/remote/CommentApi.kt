/*
 * Retrofit declarations for the comment endpoints, each returning an RxJava Observable of the
 * parsed response. Two methods read comment.list: one as a page with chapter and paragraph
 * filters, the other as a bare list. The rest fetch a book's sectioned comments, post a comment as
 * a request body, and vote through form fields.
 */
package app.comment.remote

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {
    /**
     * Retrofit leaves a null query parameter out of the request, so commentType, chapterId and
     * whatParagraph are optional filters.
     */
    @GET("v1/comment.list")
    fun getCommentPage(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int
    ): Observable<PaginationModel<CommentModel>>

    /**
     * This is the same endpoint as getCommentPage, but the response is read as a plain list, and
     * order may be null to omit it.
     */
    @GET("v1/comment.list")
    fun getCommentList(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?
    ): Observable<List<CommentModel>>

    @GET("v1/comment.book_detail_list")
    fun getBookCommentList(
        @Query("comment_target") bookId: Int,
    ): Observable<CommentListModel>

    @POST("v1/comment.post")
    fun postComment(
        @Body commentPostModel: CommentPostModel
    ): Observable<PostCommentResultModel>

    /**
     * FormUrlEncoded is needed for the Field parameter, so the comment id is sent in the form
     * body.
     */
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun voteComment(@Field("comment_id") commentId: Int): Observable<MessageModel>

    /**
     * This path begins with a slash, so Retrofit resolves it against the host root instead of
     * under the base URL's path, unlike the other endpoints.
     */
    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteCommentWithType(
        @Field("comment_id") commentId: Int,
        @Field("type") type: String,
    ): Observable<MessageModel>
}
