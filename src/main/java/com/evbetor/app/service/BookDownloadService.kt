/*
 * Bound service that relays download events to listeners registered per book id through its
 * binder. The main-looper handler sends each message to the listeners of currentBookId only, so
 * callbacks run on the main thread. Codes 2 and 3 also show a toast with bookName. Clients add and
 * remove listeners and read progress through the binder.
 */
package com.evbetor.app.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import com.evbetor.app.R
import app.service.ServiceLocator
import app.util.ToastUtils
import java.util.concurrent.Executors

class BookDownloadService : Service() {
    private val binder = DownloadBinder()
    private val repository = ServiceLocator.getBookDetailRepository()
    private var bookName = ""
    /**
     * Starts at 4, the same value getBookProgress returns for any book other than currentBookId.
     */
    private var progress = 4
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Keyed by book id. addListener does not check for duplicates, so a listener added twice is
     * notified twice.
     */
    private val listeners: SparseArray<MutableList<DownloadListener>> = SparseArray()
    private var currentBookId = 0

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // msg.what: 1 状态更新，2 下载完成，3 下载失败，5 下载进度
            when (msg.what) {
                // The empty default list turns a message for a book with no listeners into a
                // no-op.
                1 -> listeners.get(currentBookId, mutableListOf()).forEach {
                    it.onStatusChanged(progress)
                }
                2 -> {
                    ToastUtils.showToast(applicationContext, getString(R.string.download_complete, bookName))
                    listeners.get(currentBookId, mutableListOf()).forEach {
                        it.onStatusChanged(progress)
                    }
                }
                3 -> {
                    ToastUtils.showToast(applicationContext, getString(R.string.download_error, bookName))
                    listeners.get(currentBookId, mutableListOf()).forEach {
                        it.onStatusChanged(progress)
                    }
                }
                5 -> listeners.get(currentBookId, mutableListOf()).forEach {
                    // arg1 is passed as total and arg2 as current.
                    it.onProgress(msg.arg1, msg.arg2)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the executor from accepting new work; tasks already submitted are not interrupted.
        executor.shutdown()
    }

    inner class DownloadBinder : Binder() {
        fun addListener(bookId: Int, listener: DownloadListener) {
            val l = listeners.get(bookId)
            if (l == null) {
                listeners.put(bookId, mutableListOf(listener))
            } else {
                l.add(listener)
            }
        }

        fun removeListener(bookId: Int, listener: DownloadListener) {
            // Removes one matching entry; the book's list stays in the array even when it becomes
            // empty.
            listeners.get(bookId)?.remove(listener)
        }

        fun getBookProgress(bookId: Int) = if (bookId == currentBookId) {
            progress
        } else {
            4
        }
    }

    interface DownloadListener {
        fun onProgress(total: Int, current: Int)
        fun onStatusChanged(progress: Int)
    }
}
