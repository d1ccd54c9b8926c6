/*
 * Starts offline package HTTP requests by passing each URL and callback to
 * HttpClient.enqueueRequest, and leaves the result to OkHttp callbacks. The top-resource call
 * hands its raw response to the caller's callback. A package download wraps the caller's progress
 * listener in DownloadCallback. That callback turns non-2xx statuses and network failures into
 * listener errors. On success it makes sure the root directory exists, then streams the body into
 * the destination file through FileUtils.
 */
package app.offline.download

import offline.cache.OfflineConfig
import app.offline.file.FileUtils
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import okhttp3.Response
import okhttp3.Call
import okhttp3.Callback
import java.io.File
import java.io.IOException

class OfflinePackageApi(val httpClient: HttpClient) {

    fun fetchTopResources(callback: Callback) {
        // The path is appended directly to BASE_URL, so BASE_URL is expected to end with a
        // separator.
        val url = OfflineConfig.BASE_URL + "v1/offline_package.top_resource"
        httpClient.enqueueRequest(url, callback)
    }

    fun downloadPackage(
        url: String,
        destFilePath: String,
        listener: FileUtils.ProgressListener
    ) {
        val callback = DownloadCallback(listener, destFilePath)
        httpClient.enqueueRequest(url, callback)
    }

    class DownloadCallback(val listener: FileUtils.ProgressListener, val destFilePath: String) :
        Callback {
        override fun onResponse(call: Call, response: Response) {
            // In OkHttp, isSuccessful means a 2xx code; the response is closed before the error is
            // reported.
            if (!response.isSuccessful) {
                response.close()
                listener.onError(IOException("Unexpected HTTP status " + response.code))
                return
            }
            // check the root dir
            FileUtils.createDirectory(OfflineConfig.ROOT_DIR_PATH)
            val dstFile = File(destFilePath)
            // response body: stream and content length
            response.body?.let {
                FileUtils.writeStreamToFile(
                    dstFile,
                    it.byteStream(),
                    it.contentLength(),
                    listener
                )
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            listener.onError(e)
        }

    }
}
