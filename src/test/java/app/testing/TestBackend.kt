package app.testing

import stubs.server.BackendServer
import java.net.URI

/**
 * The backend stand-in for tests, on the port of the app.api.url setting that surefire passes
 * (the app reads that setting once, so every test talks to this one server). Started on first use.
 */
object TestBackend {

    val server: BackendServer by lazy {
        BackendServer.start(URI(System.getProperty("app.api.url")).port)
    }

    fun ensure(): BackendServer = server
}
