/*
 * Connects a user's profile, VIP, balance, messages, bindings and push setup to the remote API,
 * the local user store and the cache, and exposes them as Rx types. Most remote calls pass through
 * ExceptionTransform's error transformers and map network models to domain models. Side effects in
 * doOnSuccess or doOnComplete save the results. VIP info is written and then announced:
 * getDownloadList saves to the cache under a per-user key and emits "user_vip_info". The stream
 * from getDownloadQueue is built on that same event key and reads the same cache key, so both
 * methods must build the key the same way.
 */
package com.elritix.data

import app.api.DownloadService
import app.book.model.BindAccount
import app.book.model.MessageData
import app.book.model.UserBadge
import app.book.model.UserProfile
import app.book.model.VipInfo
import app.data.mapper.toBindAccount
import app.data.mapper.toDomainUser
import app.data.mapper.toEntityUser
import app.data.mapper.toMessageData
import app.data.mapper.toUser
import app.data.mapper.toUserBadge
import app.data.mapper.toVipInfo
import app.reactive.EventCache
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

class UserDataRepository(
    internal val coreStore: CoreStore
) : DownloadService {

    override fun getDownloadList(): Single<VipInfo> {
        // The key is per user, so userId 42 gives "vip_info:user:42". It must match the key built
        // in getDownloadQueue.
        val key = "vip_info:user:${coreStore.userId}"
        return coreStore.getRemote().getVipInfo()
            .compose(ExceptionTransform.observableErrorTransformer())
            .doOnSuccess {
                coreStore.cache.saveVipInfo(key, it)
                EventCache.emit("user_vip_info")
            }
            .map { it.toVipInfo() }
    }

    /**
     * A synchronous lookup that returns null when no user is stored locally.
     */
    override fun getDownloadTask(): UserProfile? =
        coreStore.getLocal().getUser()?.toDomainUser()

    override fun getDownloadPending(): Flowable<UserProfile> =
        coreStore.getLocal().observeUser().map { it.toDomainUser() }

    override fun getDownloadStatus(): Single<UserProfile> =
        coreStore.getRemote().getUserInfo()
            .doOnSuccess { coreStore.getLocal().updateUserInfo(it.toEntityUser()) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toUser() }

    override fun getDownloadCount(): Int = coreStore.cache.getSection()

    override fun getDownloadQueue(): Flowable<VipInfo> =
        EventCache.getOrCreate("user_vip_info") {
            val key = "vip_info:user:${coreStore.userId}"
            coreStore.cache.loadVipInfo(key)?.toVipInfo()
        }.map { it!! }

    override fun getDownloadSetting(): Single<BindAccount> =
        coreStore.getRemote().getBindAccount()
            .compose(ExceptionTransform.observableErrorTransformer())
            .doOnSuccess { coreStore.cache.saveBindAccount(coreStore.userId, it) }
            .map { it.toBindAccount() }

    override fun saveDownloadFile(file: File): Completable =
        coreStore.getRemote().uploadAvatar(file)
            .doOnSuccess { coreStore.getLocal().updateUserAvatar(it.data?.avatarUrl) }
            .compose(ExceptionTransform.observableErrorTransformer())
            .ignoreElement()

    override fun cancelDownload(nick: String): Completable =
        coreStore.getRemote().updateNick(nick)
            .doOnComplete { coreStore.getLocal().updateNickname(nick) }
            .compose(ExceptionTransform.completableErrorTransformer)

    override fun retryDownload(code: String): Completable =
        coreStore.getRemote().bindWeixin(code)
            .compose(ExceptionTransform.completableErrorTransformer)

    override fun clearDownloads(): Completable =
        coreStore.getRemote().getBalance()
            .compose(ExceptionTransform.observableErrorTransformer())
            .doOnSuccess { coreStore.getLocal().updateUserSettings(it.coin, it.premium, it.dedicatedPremium) }
            .ignoreElement()

    override fun resumeDownload(snsPlatform: String): Completable =
        coreStore.getRemote().unbindSns(snsPlatform)
            .compose(ExceptionTransform.completableErrorTransformer)

    override fun getDownloadRange(page: Int, pageSize: Int): Single<MessageData> =
        coreStore.getRemote().getMessages(page, pageSize)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { it.toMessageData() }

    /**
     * Push registration, like getDownloadConfig, skips the error transformer, so errors reach the
     * caller untransformed.
     */
    override fun pauseDownload(pushId: String): Completable =
        coreStore.getRemote().setupFirebasePush(pushId)

    override fun deleteDownload(pushId: String): Completable =
        coreStore.getRemote().setupHuaweiPush(pushId)

    override fun isDownloading(): Boolean =
        coreStore.cache.hasBenefits()

    override fun renameDownload(mobile: String, smsCode: String): Completable =
        coreStore.getRemote().bindMobile(mobile, smsCode)
            .compose(ExceptionTransform.completableErrorTransformer)

    override fun getDownloadConfig(): Single<UserBadge> =
        coreStore.getRemote().getUserBadge().map { it.toUserBadge() }
}
