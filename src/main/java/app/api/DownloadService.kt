package app.api

import app.book.model.BindAccount
import app.book.model.MessageData
import app.book.model.UserBadge
import app.book.model.UserProfile
import app.book.model.VipInfo
import k.a.u_2
import java.io.File

/** 下载服务 */
interface DownloadService {

    /**
     * start comes before end; both are Int.
     */
    fun getDownloadRange(start: Int, end: Int): u_2<MessageData>
    fun getDownloadList(): u_2<VipInfo>
    fun getDownloadQueue(): k.a.f_2<VipInfo>
    /**
     * Takes a File rather than an id.
     */
    fun saveDownloadFile(chapter: File): k.a.a
    fun deleteDownload(id: String): k.a.a
    fun pauseDownload(id: String): k.a.a
    /**
     * Returns a UserProfile directly; getDownloadStatus returns it wrapped in u_2.
     */
    fun getDownloadTask(): UserProfile
    fun resumeDownload(id: String): k.a.a
    fun clearDownloads(): k.a.a
    fun getDownloadStatus(): u_2<UserProfile>
    /**
     * Returns a Boolean directly, not wrapped.
     */
    fun isDownloading(): Boolean
    fun getDownloadConfig(): u_2<UserBadge>
    fun renameDownload(bookId: String, name: String): k.a.a
    fun cancelDownload(id: String): k.a.a
    fun getDownloadCount(): Int
    fun getDownloadPending(): k.a.f_2<UserProfile>
    fun retryDownload(id: String): k.a.a
    fun getDownloadSetting(): u_2<BindAccount>
}
