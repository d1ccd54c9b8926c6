/*
 * Turns app links into screen launches. Links whose host is h5 or h5cdn open in ActWebActivity
 * with the host swapped for a configured H5 base URL. Other http links go to any browser through
 * ACTION_VIEW. mjapp links are matched against routes, rewritten to the app's own navigation
 * scheme and sent as an intent limited to this package. Both matchers walk the shared routes table
 * in list order, so the first matching rule decides the login flag, and a login-flagged route
 * blocks the launch while ServiceLocator.userId is zero or less.
 */
package app.base.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.ServerHosts
import app.service.ServiceLocator
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.common.ActWebActivity

/**
 * App跳转的Router
 */
class NavigationRouter {
    companion object {
        /**
         * Order matters: matchRoute searches for a rule anywhere in the path, so a specific rule
         * must come before a shorter rule it contains; for example "/topic/12" hits "/topic/\\d+"
         * (no login) before "/topic" (login).
         */
        val routes: List<Pair<Regex, Boolean>> = listOf(
            // Pair.first是路由规则，Pair.second是否需要登录
            Regex("/pay") to true,
            Regex("/lottery") to false,
            Regex("/fuel") to true,
            Regex("/reader/\\d+(?:/\\d+)?") to false,
            Regex("/book/\\d+") to false,
            Regex("/novel/read/\\d+(?:\\d+)?") to false,
            Regex("/novel/detail/\\d+") to false,
            Regex("/elsaren") to false,
            Regex("/genre/detail") to false,
            Regex("/genre") to false,
            Regex("/ranking(?:/[^/]+)") to false,
            Regex("/done") to false,
            Regex("/log/premium") to true,
            Regex("/log/pay") to true,
            Regex("/vip") to true,
            Regex("/cardbox") to true,
            Regex("/notification") to true,
            Regex("/topic/\\d+") to false,

            Regex("/search") to false,
            Regex("/ranking") to false,
            Regex("/new_book") to false,
            Regex("/free") to false,
            Regex("/account/info") to true,
            Regex("/account/link") to true,
            Regex("/settings") to false,
            Regex("/topic") to true,
            Regex("/more/\\d+") to false,
            Regex("/home(?:/[^/]+)") to false,
            Regex("/actWeb") to false,
            Regex("/tagbooks") to false
        )

        /**
         * The whole path must match; returns (matched, needLogin), and (false, false) when no rule
         * covers the path.
         */
        fun matchRouteExactly(path: String): Pair<Boolean, Boolean> {
            for ((regex, needLogin) in routes) {
                if (regex.matches(path))
                    return true to needLogin
            }
            return false to false
        }

        fun isInternalUri(url: String): Boolean {
            val uri = Uri.parse(url).normalizeScheme()
            if (url.startsWith("http") && uri.host == "h5") return true
            if (uri.scheme != "mjapp") return false
            if (!matchRouteExactly(uri.path ?: "").first) return false
            return true
        }
    }

    /**
     * Unlike matchRouteExactly, a rule found anywhere in the path counts, so "/payment" matches
     * "/pay" and needs login.
     */
    fun matchRoute(path: String): Pair<Boolean, Boolean> {
        for ((regex, needLogin) in routes) {
            if (regex.find(path) != null) {
                return true to needLogin
            }
        }
        return false to false
    }

    /**
     * 打开Uri
     *
     * @return 跳转是否成功。如果用户需要登录并未登录，则跳转失败
     */
    fun openUri(context: Context, uri: Uri): Boolean {
        return openUriWithFlags(context, uri, false)
    }

    /**
     * Returns false only for a login-gated route with no user; it returns true even when a launch
     * throws, or when the scheme is neither http nor mjapp and nothing opens.
     */
    fun openUriWithFlags(context: Context, uri: Uri, newTask: Boolean): Boolean {
        val s = uri.toString().trim()
        if (s.startsWith("http")) {
            when (uri.host) {
                "h5" -> {
                    val newUrl = s.replace("https://h5/", ServerHosts.H5_BASE_URL + "v1/", true)
                    ActWebActivity.start(context, newUrl)
                }
                "h5cdn" -> {
                    val newUrl = s.replace("https://h5cdn/", ServerHosts.H5_BASE_URL_CDN + "v1/", true)
                    ActWebActivity.start(context, newUrl)
                }
                else -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an
                            // Activity; CLEAR_TOP reuses an existing instance of the target
                            // instead of stacking another.
                            if (newTask) {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            data = Uri.parse(s)
                        }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (uri.scheme == "mjapp") {
            val path = uri.path ?: ""

            val (match, needLogin) = matchRoute(path)

            // buildUpon keeps the query and fragment; an unmatched path falls back to home, so an
            // unknown mjapp link still opens a screen.
            val navUri = uri.buildUpon()
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .authority("navigator")
                .path(if (match) path else "home")
                .build()

            // Checked before startActivity, so a gated route launches nothing.
            if (needLogin && ServiceLocator.userId <= 0) {
                // 需要登录但未登录，跳转失败
                return false
            }
            try {
                val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    if (newTask) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    data = navUri
                    // 限制App内使用该Scheme
                    setPackage(context.packageName)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return true
    }

    /**
     * 打开内部使用的Url
     *
     * @return 跳转是否成功。如果用户需要登录并未登录，则跳转失败
     */
    fun openUrl(context: Context, url: String): Boolean {
        return openUri(context, Uri.parse(url.trim()))
    }

    fun openUrlInNewTask(context: Context, url: String): Boolean {
        return openUriWithFlags(context, Uri.parse(url.trim()), true)
    }

}
