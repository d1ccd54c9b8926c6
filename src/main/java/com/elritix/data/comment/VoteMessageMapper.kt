package com.elritix.data.comment

import app.mapper.toDomain as toMessageDomain
import app.book.model.Message2
import com.elritix.common.network.model.MessageModel
import io.reactivex.functions.Function

/**
 * Same conversion as MessageMapper, applied to the getBookInfo response.
 */
internal object VoteMessageMapper : Function<MessageModel, Message2> {
    override fun apply(t: MessageModel): Message2 {
        return t.toMessageDomain()
    }
}
