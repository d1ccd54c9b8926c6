/*
 * Handles download-complete broadcasts for an app update. It takes the DownloadManager id, looks
 * up the downloaded file's local URI and hashes the file's content with SHA-1. It then compares
 * that digest with the hash stored under "apk_hash" in the "preference" shared preferences. Only
 * on a match does it build an install URI and pass it to AndroidUtils.installApk. On Android 7.0
 * and later that is a FileProvider content URI, and on older versions the raw local URI. A blank
 * local URI shows a retry toast, and a file that cannot be opened only prints a stack trace.
 */
package com.evbetor.app.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.log.Logger
import app.util.AndroidUtils
import app.util.ObjectUtils
import app.util.ToastUtils
import com.evbetor.app.util.MessageDigestUtils
import java.io.File
import java.io.FileNotFoundException

class PackageInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // -1 is the default when the broadcast carries no download id, and such intents are
        // ignored.
        val downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (downloadApkId != -1L) {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val apkUri = downloadManager.getUriForDownloadedFile(downloadApkId)
            val query = DownloadManager.Query().setFilterById(downloadApkId)
            val cursor = downloadManager.query(query)
            var uriString: String? = ""
            // moveToFirst() is false when no download row matches the id, which leaves uriString
            // empty and sends control to the toast branch.
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                uriString = cursor.getString(index)
            }
            if (uriString.isNullOrBlank()) {
                ToastUtils.showToast(context, "示例阅读更新失败，请重试")
                return
            }
            val preferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE)
            val apkHash = preferences.getString("apk_hash", "")
            try {
                val inputStream = context.contentResolver.openInputStream(apkUri)
                val downloadApkHash = MessageDigestUtils.digest(inputStream, MessageDigestUtils.ALGORITHM.SHA_1)
                Logger.log("hash:%s, apk hash:%s", downloadApkHash, apkHash)

                if (ObjectUtils.areEqual(downloadApkHash, apkHash)) {
                    val autoInstallUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                        val apkUri = Uri.parse(uriString)
                        // The path of the local file URI gives the File that FileProvider turns
                        // into a shareable content URI.
                        val apkFile = File(apkUri.path)
                        val authority = "com.sellano.maojiu.app.provider"
                        //调用getUriForFile方法，将
                        // File对象转换成FileProvider要求的content:providerr格式的Uri
                        FileProvider.getUriForFile(context, authority, apkFile)
                    } else {
                        //如果SDK版本<24，即：Build.VERSION.SDK_INT < 24
                        Uri.parse(uriString)
                    }
                    AndroidUtils.installApk(context, autoInstallUri)
                }
            } catch (error: FileNotFoundException) {
                error.printStackTrace()
            }
        }
    }
}
