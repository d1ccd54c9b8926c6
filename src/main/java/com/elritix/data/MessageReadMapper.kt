package com.elritix.data

import app.mapper.toDomain
import app.book.model.Message2
import com.elritix.common.network.model.MessageModel
import io.reactivex.functions.Function

object MessageReadMapper : Function<MessageModel, Message2> {
    override fun apply(it: MessageModel) = it.toDomain()
}
