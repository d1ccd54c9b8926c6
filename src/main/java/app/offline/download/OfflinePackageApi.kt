package app.offline.download

import offline.cache.OfflineConfig
import app.offline.file.FileUtils
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import p.b0
import p.e_2
import p.f_2
import java.io.File
import java.io.IOException

class OfflinePackageApi(val httpClient: HttpClient) {

    fun fetchTopResources(callback: f_2) {
        // The path is appended with no separator, so baseUrl must end with a slash.
        val url = OfflineConfig.instance.baseUrl + "v1/offline_package.top_resource"
        httpClient.enqueueRequest(url, callback)
    }

    fun downloadPackage(
        url: String,
        destFilePath: String,
        listener: FileUtils.ProgressListener
    ) {
        // Each download gets its own callback, which carries the listener and the target path.
        val callback = DownloadCallback(listener, destFilePath)
        httpClient.enqueueRequest(url, callback)
    }

    class DownloadCallback(val listener: FileUtils.ProgressListener, val destFilePath: String) :
        f_2 {
        override fun c(call: e_2, response: b0) {
            // check the root dir
            FileUtils.createDirectory(OfflineConfig.instance.rootDirPath)
            val dstFile = File(destFilePath)
            // response body: stream and content length
            response.a()?.let {
                FileUtils.writeStreamToFile(
                    dstFile,
                    it.a(),
                    it.c(),
                    listener
                )
            }
        }

        /**
         * Request IOExceptions reach the same onError as write failures.
         */
        override fun d(call: e_2, e: IOException) {
            listener.onError(e)
        }

    }
}
