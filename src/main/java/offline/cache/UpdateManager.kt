/*
 * Brings the offline package cache in line with the server. checkUpdate() fetches the remote
 * package list and blocks on a latch until the asynchronous callback finishes. It then marks which
 * packages are already present locally, downloads and unzips the rest, saves the resulting list,
 * prunes the cache root and rebuilds OfflineFileIndex. The downloading flag makes a call that
 * overlaps a running one return false at once.
 */
package offline.cache

import app.offline.download.OfflinePackageApi
import app.offline.file.FileUtils
import app.offline.file.ZipUtils
import app.offline.model.OfflinePackageInfo
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback

class UpdateManager {

    private var downloading = false
    private val httpClient = HttpClient()
    private val downloader: OfflinePackageApi = OfflinePackageApi(httpClient)

    /**
     * Returns true when the list was fetched and either nothing needed downloading or every
     * download succeeded. Returns false on network failure, an unsuccessful response, a server
     * code other than 200, a parse error or any failed download.
     */
    fun checkUpdate(): Boolean {
        if (downloading) {
            return false
        }
        downloading = true

        var updateResult = false
        // The latch turns the asynchronous request into a blocking call. onResponse (through
        // finally) and onFailure both count it down, so await() returns on every outcome.
        val latch = CountDownLatch(1)
        downloader.fetchTopResources(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                try {
                if (response.isSuccessful && response.body != null) {
                    val resultJson = response.body!!.string()
                    val responseMessage = "response: $resultJson"
                    val remoteItems: List<OfflinePackageInfo>? = try {
                        parseItems(resultJson)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }

                    if (remoteItems != null) {
                        mergeItems(remoteItems)

                        // mergeItems() clears pendingUpgrade on items whose local copy is current,
                        // so this keeps only the items that still need fetching.
                        val itemsToDownload = remoteItems.filter { it.pendingUpgrade }
                        if (itemsToDownload.isNotEmpty()) {
                            updateResult = downloadItems(itemsToDownload)

                            // remove残留文件夹，更新本地数据
                            val localItems =
                                remoteItems.filter { it.filePath != null && it.filePath?.isNotEmpty() == true }
                            // Only items with a non-empty filePath are saved, meaning those reused
                            // locally or unzipped in this run. Their folders are then passed as
                            // the exceptions when the cache root is pruned.
                            JsonUtils.setPackageInfo(localItems)
                            FileUtils.deleteDirectoryExcept(
                                OfflineConfig.ROOT_DIR_PATH,
                                localItems.map { it.filePath.orEmpty() })
                        } else {
                            // An empty download list counts as success and skips both saving and
                            // pruning.
                            updateResult = true
                        }
                    }
                } else {
                    val errorMessage = "Error, response code: ${response.code}, message: ${response.message} "
                }
                } finally {
                latch.countDown()
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()

                latch.countDown()
            }
        })

        try {
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Runs after every attempt, including failed ones, so the index matches whatever is on
        // disk.
        OfflineFileIndex.rebuildIndex()

        downloading = false

        return updateResult
    }

    private fun parseItems(resultJson: String): List<OfflinePackageInfo>? {
        val jsonObject = JSONObject(resultJson)
        // getInt and getString throw JSONException when a key is missing. The caller catches it,
        // and the update then returns false.
        val ret = jsonObject.getInt("code")
        val message = jsonObject.getString("desc")

        return if (ret == 200) {
            val jsonResponse = jsonObject.getJSONObject("data")
            val enable = jsonResponse.getInt("enable")
            val jsonArray = jsonResponse.getJSONArray("items")
            // The enable flag is stored before the items are parsed. rebuildIndex() later reads it
            // to decide whether to index anything.
            JsonUtils.setPackageEnable(enable)
            JsonUtils.parsePackageInfo(jsonArray,false)
        } else {
            val errorMessage = "Server Error, response code: $ret, message: $message "
            null
        }
    }

    /**
     * Items are matched to locally saved ones by modelName. When the remote updateTime is not
     * newer and the local filePath is non-empty, the item is marked as not pending and inherits
     * that path. For example, local 100 and remote 100 reuses the path, while remote 120 keeps the
     * item pending. Duplicate urls or modelNames resolve to the last entry. The flags are set on
     * the same objects the caller holds.
     */
    private fun mergeItems(items: List<OfflinePackageInfo>): List<OfflinePackageInfo> {
        // 拉取的远端数据，重复数据覆盖操作
        val updateToDate = items.map { it.url to it }.toMap().values.toList()
        // 获取本地数据，并将数据以文件名字为键建立映射
        val localList = JsonUtils.packageInfo.map { it.modelName to it }.toMap()

        // 比较本地数据和远端数据。远端数据如果比本地数据新，则加入更新队列，否则更新本地数据的文件路径信息，防止被删除
        updateToDate.map { item ->
            localList[item.modelName]?.let { localInfo ->
                if (item.updateTime > localInfo.updateTime) {
                    // 需要重新下载
                } else {
                    // 不需要重新下载
                    // 检测本地是否存在此文件,如果文件不存在，则需要重新下载
                    if (!localInfo.filePath.isNullOrEmpty()) {
                        item.pendingUpgrade = false
                        item.filePath = localInfo.filePath
                    }
                }
            }
        }

        return items
    }

    private fun downloadItems(items: List<OfflinePackageInfo>): Boolean {
        var downloadResult = true

        // One count per item, so await() returns only after every download has reported onComplete
        // or onError.
        val downloadLatch = CountDownLatch(items.count())
        // 开始下载
        items.map { info ->
            val md5FileName = FileUtils.md5("${info.modelName}${info.updateTime}")
            val targetDirPath = OfflineConfig.ROOT_DIR_PATH + File.separator + md5FileName
            val targetFilePath = "${targetDirPath}.zip"
            val md5Message = "fileName md5: $md5FileName"

            downloader.downloadPackage(
                info.url,
                targetFilePath,
                object : FileUtils.ProgressListener {
                    override fun onProgress(progress: Int) {
                        val progressMessage = "onDownloading progress: $progress"
                    }

                    override fun onError(e: Exception) {
                        val failedMessage = "onDownloadFailed: $e"
                        // One failure makes the whole batch return false, yet items that succeeded
                        // still get their filePath and are kept.
                        downloadResult = false
                        downloadLatch.countDown()
                    }

                    override fun onComplete(file: File) {
                        // The archive at <root>/<md5>.zip is unpacked into <root>/<md5>, and the
                        // archive is then deleted.
                        ZipUtils.unzip(targetFilePath, targetDirPath)
                        // clear
                        File(targetFilePath).delete()

                        info.filePath = targetDirPath
                        downloadLatch.countDown()
                    }
                }
            )
        }

        try {
            downloadLatch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return downloadResult
    }


    companion object {
        /**
         * Deletes the cache root if it exists and returns the deletion result, or returns true
         * when there is no root. Calling needsUpdate() therefore also wipes any existing cache.
         */
        private fun isCacheMissing(): Boolean {
            val rootFile = File(OfflineConfig.ROOT_DIR_PATH)

            return if (rootFile.exists()) {
                FileUtils.deleteDirectory(rootFile)
            } else {
                true
            }
        }

        @JvmStatic
        fun needsUpdate(): Boolean {
            return isCacheMissing()
        }
    }

}
