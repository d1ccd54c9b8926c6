/*
 * Declares comment-related HTTP endpoints for Retrofit, each returning an RxJava Single that emits
 * one parsed response or an error. The endpoints cover a book's detail comments, paged comment
 * lists, per-paragraph comment counts for a chapter, posting, voting, the user's own comments and
 * deletion. Callers subscribe to the returned Single to start the request.
 */
package com.elritix.data.comment.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("v1/comment.book_detail_list")
    fun bookDetailComment(
        @Query("comment_target") bookId: Int
    ): Single<CommentListModel>

    @GET("v1/comment.list")
    fun commentList(
        @Query("comment_target") bookId: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?
    ): Single<List<CommentModel>>


    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under any
     * path in the base URL.
     */
    @GET("/v1/comment.whatParagraph")
    fun getParagraphComments(
        @Query("comment_target") bookId: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>


    /**
     * Calls the same endpoint as commentList but parses a pagination wrapper, adds optional
     * chapter and paragraph filters, and always sends isTotal and order.
     */
    @GET("v1/comment.list")
    fun newCommentList(
        @Query("comment_target") bookId: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int
    ): Single<PaginationModel<CommentModel>>



    @POST("v1/comment.post")
    fun postComment(@Body commentPost: CommentPostModel): Single<PostCommentResultModel>

    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun voteComment(@Field("comment_id") commentId: Int): Single<MessageModel>

    /**
     * This overload adds a type field and uses a host-root path.
     */
    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteComment(
        @Field("comment_id") commentId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    @GET("v1/comment.my_comment_list")
    fun getUserCommentList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CommentModel>>

    @FormUrlEncoded
    @POST("v1/comment.del")
    fun deleteComment(
        @Field("comment_id") commentId: Int
    ): Single<MessageModel>

}
