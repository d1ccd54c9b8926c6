/*
 * Holds the one BackendServer for the sandbox. It starts lazily on the port taken from
 * app.api.url, falling back to a free port when that port is taken.
 */
package app.testing

import stubs.server.BackendServer
import java.net.URI

/**
 * The backend stand-in for tests, on the port of the app.api.url setting that surefire passes
 * (the app reads that setting once, so every test talks to this one server). Started on first use.
 */
object TestBackend {

    val server: BackendServer by lazy {
        try {
            // Only the port of the configured URL is used; the server binds it.
            BackendServer.start(URI(System.getProperty("app.api.url")).port)
        } catch (taken: IllegalStateException) {
            // a test with another graphics mode runs in a second Robolectric sandbox, which loads this
            // object and the app again: its stand-in takes a free port, and its app reads that one
            BackendServer.start(0).also { System.setProperty("app.api.url", it.url()) }
        }
    }

    fun ensure(): BackendServer = server
}
