/*
 * Holds the comment data sources: a network source built on the given API client, and a like store
 * backed by a Room database.
 */
package app.comment

import android.content.Context
import app.comment.local.CommentDatabase
import app.comment.local.CommentLikeStore
import app.comment.remote.CommentRemoteDataSource
import com.elritix.common.network.ApiClient

internal class CommentRepository(
    context: Context,
    apiClient: ApiClient,
) {
    var remoteSource = CommentRemoteDataSource(apiClient)
    var localSource = CommentLikeStore(CommentDatabase(context))
}
