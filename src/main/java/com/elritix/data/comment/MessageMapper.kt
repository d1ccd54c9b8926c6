package com.elritix.data.comment

import app.mapper.toDomain as toMessageDomain
import app.book.model.Message2
import com.elritix.common.network.model.MessageModel
import io.reactivex.functions.Function

/**
 * Stateless singleton that converts the fetchUserInfo response for getUserInfo.
 */
internal object MessageMapper : Function<MessageModel, Message2> {
    override fun apply(t: MessageModel): Message2 {
        return t.toMessageDomain()
    }
}
