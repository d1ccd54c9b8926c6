/*
 * Declares download calls. Most actions are keyed by a String id and return Completable, while
 * reads come through Single or Flowable. getDownloadTask, isDownloading and getDownloadCount
 * return plain values, so they can be read without subscribing.
 */
package app.api

import app.book.model.BindAccount
import app.book.model.MessageData
import app.book.model.UserBadge
import app.book.model.UserProfile
import app.book.model.VipInfo
import io.reactivex.Single
import java.io.File

/** 下载服务 */
interface DownloadService {

    fun getDownloadRange(start: Int, end: Int): Single<MessageData>
    fun getDownloadList(): Single<VipInfo>
    fun getDownloadQueue(): io.reactivex.Flowable<VipInfo>
    fun saveDownloadFile(chapter: File): io.reactivex.Completable
    fun deleteDownload(id: String): io.reactivex.Completable
    fun pauseDownload(id: String): io.reactivex.Completable
    /**
     * Returns a UserProfile directly; getDownloadStatus returns it wrapped in Single.
     */
    fun getDownloadTask(): UserProfile?
    fun resumeDownload(id: String): io.reactivex.Completable
    fun clearDownloads(): io.reactivex.Completable
    fun getDownloadStatus(): Single<UserProfile>
    fun isDownloading(): Boolean
    fun getDownloadConfig(): Single<UserBadge>
    /**
     * renameDownload is keyed by bookId, while the other actions take id.
     */
    fun renameDownload(bookId: String, name: String): io.reactivex.Completable
    fun cancelDownload(id: String): io.reactivex.Completable
    fun getDownloadCount(): Int
    /**
     * Streams UserProfile values through a Flowable, unlike getDownloadStatus, which emits once.
     */
    fun getDownloadPending(): io.reactivex.Flowable<UserProfile>
    fun retryDownload(id: String): io.reactivex.Completable
    fun getDownloadSetting(): Single<BindAccount>
}
