package com.elritix.data.network.model

/**
 * The reply of v1/share.info. Its fields are not known: the endpoint is only declared, nothing in
 * the app reads the reply.
 */
class ShareInfoModel
