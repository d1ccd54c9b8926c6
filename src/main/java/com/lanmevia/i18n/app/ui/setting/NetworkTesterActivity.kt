/*
 * Checks DNS resolution and reachability for the hosts of three configured server URLs and shows a
 * live, coloured log. runNetworkTest builds an Observable that runs three rounds on an IO thread.
 * In each round every host is resolved and every resolved address is probed, appending lines to
 * the shared consoleText buffer and emitting a full snapshot after each step. On the main thread
 * each snapshot is rendered through formatConsoleText and scrolled to the bottom, and doFinally
 * re-enables the buttons. Start clears the buffer first, report copies it to the clipboard, and
 * onDestroy disposes a running test.
 */
package com.lanmevia.i18n.app.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import app.config.ServerHosts
import app.util.ToastUtils
import com.lanmevia.i18n.app.BaseActivity
import com.sellano.maojiu.app.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.InetAddress

class NetworkTesterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, NetworkTesterActivity::class.java)
    }

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val startButton: Button by lazy { findViewById<Button>(R.id.network_tester_start) }
    private val reportButton: Button by lazy { findViewById<Button>(R.id.network_tester_report) }
    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.network_tester_progress) }
    private val consoleView: TextView by lazy { findViewById<TextView>(R.id.network_tester_console) }
    private val scroller: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.network_tester_scroller) }

    /**
     * Written by the test on an IO thread; the observer gets String snapshots, while the copy
     * button reads the buffer itself as plain text.
     */
    private val consoleText = StringBuilder()

    // Turns the plain console log into HTML, colouring the success and failure marks
    private fun formatConsoleText(s: String): Spanned {
        // Newlines are converted first. A mark gains spaces and a colour span, so "[ √ ]" renders
        // as a green "√" followed by spaces before "]".
        val html = s.replace("\n", "<br/>")
            .replace("√", "<span style='color:#00ff00'>√   ")
            .replace("×", "<span style='color:#ff0000'>×   ")
        val spannable = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        return spannable
    }

    /**
     * The running test; it is disposed before a new run starts and when the activity is destroyed.
     */
    private var disposable: Disposable? = null

    /**
     * Built when the activity is constructed; host!! throws if any configured URL has no host
     * part.
     */
    private val hosts = listOf(
        Uri.parse(ServerHosts.BASE_URL).host!!,
        Uri.parse(ServerHosts.H5_BASE_URL).host!!,
        Uri.parse(ServerHosts.H5_BASE_URL_CDN).host!!
    )

    private fun runNetworkTest() {
        // Cancels any earlier run so two runs never append to consoleText together.
        disposable?.dispose()
        disposable = Observable
            .create<String> { emmiter ->
                for (i in 1..3) {
                    consoleText.append("\n正在進行第${i}次測試\n")
                    for (host in hosts) {
                        // Only the first label is shown: "a.b.c" gives "a", and a host without a
                        // dot is shown whole.
                        val fHost = host.substringBefore(".")
                        // The "[ ? ]" placeholder is later found with indexOf("?"), the first "?"
                        // in the buffer. This relies on each placeholder being replaced before the
                        // next one is appended, and on no other "?" appearing in the text.
                        consoleText.append("正在解析：\n[ ? ]$fHost")
                        // Disposal is checked before each emit so a cancelled run stops at the
                        // next step. The blocking lookup and probe calls are not interrupted by
                        // these checks.
                        if (emmiter.isDisposed) {
                            return@create
                        }
                        emmiter.onNext(consoleText.toString())
                        val start = System.currentTimeMillis()
                        val addresses = try {
                            InetAddress.getAllByName(host)
                        } catch (ex: Exception) {
                            // The pending "?" marker becomes the result mark
                            val index = consoleText.indexOf("?")
                            // A failed lookup marks this host with × and moves on to the next
                            // host.
                            consoleText.setCharAt(index, '×')
                            consoleText.append("\n")
                            continue
                        }
                        val end = System.currentTimeMillis()
                        if (addresses.isEmpty()) {
                            println("\n")
                            continue
                        }
                        var index = consoleText.indexOf("?")
                        consoleText.setCharAt(index, '√')
                        // Appends the lookup time; start 1000 and end 1042 give 42ms.
                        consoleText.append(", 耗時${end - start}ms\n")
                        if (emmiter.isDisposed) {
                            return@create
                        }
                        emmiter.onNext(consoleText.toString())
                        consoleText.append("正在測試連通性:\n")
                        if (emmiter.isDisposed) {
                            return@create
                        }
                        emmiter.onNext(consoleText.toString())
                        for (address in addresses) {
                            consoleText.append("[ ? ]${address.hostAddress}")
                            if (emmiter.isDisposed) {
                                return@create
                            }
                            emmiter.onNext(consoleText.toString())
                            // Each unreachable address can block for up to 3000 ms, so a round
                            // slows by about 3 s per such address.
                            val timeout = 3000
                            val isReachable: Boolean

                            val startConn = System.currentTimeMillis()
                            // An IOException is logged the same way as a timeout, with ×.
                            isReachable = try {
                                address.isReachable(timeout)
                            } catch (ex: java.io.IOException) {
                                false
                            }
                            val endConn = System.currentTimeMillis()

                            // A reachable address gets √ and its probe time; otherwise × and a
                            // bare newline.
                            if (isReachable) {
                                index = consoleText.indexOf("?")
                                consoleText.setCharAt(index, '√')
                                consoleText.append(", 延時 ${endConn - startConn}ms\n")
                            } else {
                                index = consoleText.indexOf("?")
                                consoleText.setCharAt(index, '×')
                                consoleText.append("\n")
                            }
                        }
                        if (emmiter.isDisposed) {
                            return@create
                        }
                        emmiter.onNext(consoleText.toString())
                    }
                }
                consoleText.append("\n測試結束，請點擊「拷貝檢測結果」將測試報告反饋給我們。\n")
                if (emmiter.isDisposed) {
                    return@create
                }
                emmiter.onNext(consoleText.toString())
                // Completion triggers doFinally below.
                emmiter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                consoleView.text = formatConsoleText(it)
                // Posting defers the scroll until the new text has been laid out, so the bottom
                // position reflects the added lines.
                scroller.post {
                    scroller.fullScroll(View.FOCUS_DOWN)
                }
            }
            .doFinally {
                // doFinally also runs on error or dispose, so the buttons come back even when a
                // run is cut short.
                reportButton.isEnabled = true
                startButton.isEnabled = true
                progressBar.visibility = View.GONE
                scroller.post {
                    scroller.fullScroll(View.FOCUS_DOWN)
                }
            }
            .subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.network_test_act)

        startButton.setOnClickListener {
            // runNetworkTest only appends, so the old log must be cleared here.
            consoleText.clear()
            startButton.isEnabled = false
            reportButton.isEnabled = false
            progressBar.visibility = View.VISIBLE
            runNetworkTest()
        }

        reportButton.setOnClickListener {
            val myClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the plain log without the HTML colouring. The button is disabled while a test
            // runs, so a run in progress is never copied.
            val myClip = ClipData.newPlainText("test", consoleText)
            myClipboard.setPrimaryClip(myClip)
            ToastUtils.showToast(this, "已拷貝檢測結果")
        }

        // A tap on the toolbar acts as back.
        toolbar.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // Stops emissions before the views they update are torn down.
        disposable?.dispose()
        super.onDestroy()
    }
}
